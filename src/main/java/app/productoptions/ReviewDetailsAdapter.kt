/*
 * Maps each review detail property to a row for a nested review list, picking one of two row
 * layouts. getItemViewType decides the layout from the property's type and from the
 * reviewProperties passed to the constructor. onCreateViewHolder inflates the matching binding,
 * and onBindViewHolder looks up the property's histogram display values again to feed the slider
 * row. Both lookups read reviewProperties, which nothing in this class reassigns after
 * construction.
 */
package app.productoptions

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.pdp.option.ReviewDisabledSliderViewHolder
import app.pdp.option.ReviewLabelViewHolder
import app.view.util.layoutInflaterOf
import com.valvirex.bronga.databinding.ItemReviewDisabledHorizontalRadioBinding
import com.valvirex.bronga.databinding.ItemWriteReviewSuccessTextWithLabelBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewDetailProperty
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewProperty

/**
 * Adapter for displaying review details properties.
 * Tags backed by histogram values get their own view type.
 */
class ReviewDetailsAdapter(
    private var reviewProperties: List<ReviewProperty>?
) : ListAdapter<ReviewDetailProperty, RecyclerView.ViewHolder>(DetailDiffCallback()) {

    /**
     * Example: a "tag" whose key matches a histogram ReviewProperty with displayValues
     * ["S","M","L"] gets type 2, while a "tag" with no such match, a "textbox" or any other type
     * gets type 1.
     */
    override fun getItemViewType(position: Int): Int {
        val property = getItem(position)
        val type = property.type.orEmpty()
        val key = property.key.orEmpty()
        val hasHistogramValues = hasHistogramValues(key)

        return when {
            type == "textbox" -> 1
            type == "tag" && hasHistogramValues -> 2
            else -> 1
        }
    }

    /**
     * Only types 1 and 2 can come from getItemViewType, so the throwing branch is reached only if
     * that mapping changes without this one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding =
                    ItemWriteReviewSuccessTextWithLabelBinding.inflate(
                        parent.layoutInflaterOf(),
                        parent,
                        false,
                    )
                ReviewLabelViewHolder(binding)
            }

            2 -> {
                val binding =
                    ItemReviewDisabledHorizontalRadioBinding.inflate(
                        parent.layoutInflaterOf(),
                        parent,
                        false,
                    )
                ReviewDisabledSliderViewHolder(binding)
            }

            else -> {
                throw IllegalArgumentException("This is not a valid view type for WriteReviewSuccessAdapter")
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Dispatches on the holder's class rather than the view type, so each holder must stay
        // tied to the type that created it.
        when (holder) {
            is ReviewLabelViewHolder -> {
                holder.bind(getItem(position))
            }

            is ReviewDisabledSliderViewHolder -> {
                val property = getItem(position)
                // Uses the same lookup as getItemViewType, so the slider is built from the values
                // that earned the row type 2.
                val histogramValues = getHistogramValues(getItem(position).key!!)
                holder.bind(property, histogramValues)
            }
        }
    }

    /**
     * Checks whether the histogram property with the given key has display values.
     */
    private fun hasHistogramValues(propertyKey: String): Boolean {
        // Only the first property with a matching key and displayType "histogram" counts, so a
        // later match with values is ignored if the first has a null or empty list.
        return reviewProperties?.let { properties ->
            properties.firstOrNull { it.key == propertyKey && it.displayType == "histogram" }
                ?.takeIf { !it.displayValues.isNullOrEmpty() }
                ?.let { true } ?: false
        } ?: false
    }

    /**
     * Gets the histogram values for a given property key.
     */
    private fun getHistogramValues(propertyKey: String): List<String> {
        // Null reviewProperties, no match, or null displayValues all produce an empty list.
        return reviewProperties?.let { properties ->
            properties.firstOrNull { it.key == propertyKey && it.displayType == "histogram" }
                ?.displayValues
                ?: emptyList()
        } ?: emptyList()
    }

    /**
     * Rows match by key and count as unchanged when equals holds, so two properties with the same
     * key are diffed as the same row.
     */
    private class DetailDiffCallback : DiffUtil.ItemCallback<ReviewDetailProperty>() {
        override fun areItemsTheSame(oldItem: ReviewDetailProperty, newItem: ReviewDetailProperty): Boolean =
            oldItem.key == newItem.key

        override fun areContentsTheSame(oldItem: ReviewDetailProperty, newItem: ReviewDetailProperty): Boolean =
            oldItem == newItem
    }
}
