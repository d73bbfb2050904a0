/*
 * Shows a rating histogram and a summary of the average rating and review count. Each bind sets a
 * new breakdown adapter, then fills it only when histogram data and a total count both exist.
 */
package app.drarelor.ui

import androidx.recyclerview.widget.RecyclerView
import app.productoptions.BrandedRatingBreakdownAdapter
import com.valvirex.bronga.databinding.ItemInStoreProductDetailRatingbarBinding
import com.valvirex.bronga.presentation.home.browse.shop.drarelor.adapter.model.InStoreProductDetailItem

class InStoreProductRatingViewHolder(
    private val binding: ItemInStoreProductDetailRatingbarBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(ratingInfoItem: InStoreProductDetailItem.InStoreProductDetailRatingInfo) {
        // A fresh adapter per bind means a recycled holder never keeps bars from an earlier item.
        val adapter = BrandedRatingBreakdownAdapter(0)
        binding.recyclerViewHistogram.adapter = adapter

        // A null or empty histogram, or null ratings, leaves the new adapter empty. The total
        // count is set before submitList so the bars are built with it.
        ratingInfoItem.ratingHistogramItems?.takeIf { it.isNotEmpty() }?.let { histogram ->
            ratingInfoItem.ratings?.let { totalCount ->
                adapter.setTotalCount(totalCount)

                adapter.submitList(histogram.toList())
            }
        }

        binding.textRatingTitle.text = binding.root.context.getString(2132018116)

        binding.ratingSummary.apply {
            textAverageRating.text = ratingInfoItem.avgRating.toString()
            textReviewsCount.text = binding.root.context.getString(2132018111, ratingInfoItem.totalReviews.toString())
            ratingBarSummary.rating = ratingInfoItem.avgRating
            // The content description gives screen readers the average and the review count as
            // format arguments in one string.
            root.contentDescription = binding.root.context.getString(2132019220, ratingInfoItem.avgRating, ratingInfoItem.totalReviews)
        }
    }
}
