/*
 * Shows a rating breakdown in which each Int item is the review count for one rating, and each row
 * shows the rating, that count's share of the total as a percent, and a progress bar. A row's
 * rating is not stored in the list. It comes from the row's position, counting down from the list
 * size. The total is kept in the adapter and passed into every bind. One brand gets different text
 * and bar colours, applied once when each view holder is created.
 */
package app.productoptions

import com.valvirex.bronga.R
import app.ui.widget.AppConfig
import app.view.util.inflateLayout
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import brand2.Brand

class BrandedRatingBreakdownAdapter(private var totalCount: Int) :
    ListAdapter<Int, RecyclerView.ViewHolder>(RatingDiffCallback()) {

    /**
     * Only stores the value and notifies nothing, so rows already on screen keep their old
     * percentages until they are bound again.
     */
    fun setTotalCount(totalCount: Int) {
        this.totalCount = totalCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Ratings run downward from the list size: with 5 items, position 0 gets 5 and position 4
        // gets 1, so the list must be ordered highest rating first.
        val rateName = currentList.size - position
        if (holder is BrandedRatingViewHolder) {
            holder.bind(rateName, getItem(position), totalCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = parent.inflateLayout(R.layout.product_rating_breakdown_item)
        return BrandedRatingViewHolder(binding)
    }

    private class RatingDiffCallback : DiffUtil.ItemCallback<Int>() {
        /**
         * The identity of an item is its position (the rating), which this callback cannot see, so
         * no two items compare as the same item and every row is bound again.
         */
        override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean {
            // Two items have the same contents when their review counts are equal.
            return oldItem == newItem
        }
    }

    class BrandedRatingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val countText: TextView = itemView.findViewById(R.id.rating_count_number)
        private val percentText: TextView = itemView.findViewById(R.id.rating_percent)
        private val progressBar: ProgressBar = itemView.findViewById(R.id.rating_progress)

        /**
         * The brand is checked once per holder at creation, so a recycled holder keeps whatever
         * style it was created with.
         */
        init {
            if (AppConfig.getInstance().currentBrand() == Brand.BananaRepublic) {
                applyBrandStyle()
            }
        }

        private fun applyBrandStyle() {
            countText.setTextAppearance(R.style.TextAppearance_App_RatingCount)
            percentText.setTextAppearance(R.style.TextAppearance_App_RatingCount)
            progressBar.progressBackgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    progressBar.context,
                    R.color.grey2_fixed
                )
            )
            progressBar.progressTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    progressBar.context,
                    R.color.black
                )
            )
        }

        /**
         * A zero total gives 0 instead of dividing by zero. Integer division truncates, so a count
         * of 3 out of 7 gives 300 / 7 = 42.
         */
        private fun calculatePercent(count: Int, totalCount: Int): Int {
            return if (totalCount == 0) {
                0
            } else {
                (count * 100) / totalCount
            }
        }

        fun bind(
            rateName: Int,
            rate: Int,
            totalCount: Int
        ) {
            val percent = calculatePercent(rate, totalCount)
            // The rating value, not the review count, is both the plural quantity and the format
            // argument.
            countText.text = itemView.context.resources.getQuantityString(
                app.bronga.R.plurals.there_are_review_plural,
                rateName,
                rateName
            )
            percentText.text = itemView.context.getString(R.string.spokesman_percentage_progress, percent)
            // The bar's progress is set to the same whole-number percent shown in the text.
            progressBar.progress = percent
        }
    }
}
