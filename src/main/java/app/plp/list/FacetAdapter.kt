/*
 * Shows filter, sort and facet chips as material buttons, each built from a FilterListItem and
 * routed to one of three click callbacks by its subtype. The label comes from the item's text or
 * label resource and gets a count added in one of three ways, chosen by item type and the combined
 * flag that the host sets through setCombined. Item width depends on the whole list: exactly two
 * items split the screen, otherwise each wraps its content.
 */
package app.plp.list

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.image.TextStyle
import app.image.format
import app.search.items.FilterListItem
import app.ui.widget.AppConfig
import app.view.util.ScreenUtils
import app.view.util.layoutInflaterOf
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemElevatedPlpFacetBinding
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel

internal class FacetAdapter(
    val onFilterClick: () -> Unit,
    val onSortClick: () -> Unit,
    val onFacetClick: (facetId: String, facetName: String) -> Unit
) : ListAdapter<FilterListItem, FacetAdapter.FacetViewHolder>(FacetAdapter.FacetDiffCallback()) {

    private val halfScreenWidth: Int by lazy { ScreenUtils.screenWidth() / 2 }

    // When set, a filter count is shown through the filter count string instead of being appended to the label
    private var combined: Boolean = true

    /**
     * Only rows bound after this call pick up the new value; nothing here rebinds rows already on
     * screen.
     */
    fun setCombined(isCombined: Boolean) {
        combined = isCombined
    }

    override fun onBindViewHolder(holder: FacetViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FacetViewHolder {
        val binding = ItemElevatedPlpFacetBinding.inflate(
            parent.layoutInflaterOf(),
            parent,
            false
        )
        return FacetViewHolder(binding)
    }

    inner class FacetViewHolder(
        private val binding: ItemElevatedPlpFacetBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FilterListItem) {
            binding.facetButton.apply {
                // Prefers the item's literal text, then its string resource, then an empty string.
                var facetText = item.text ?: item.label?.let {
                    context.getString(it)
                } ?: ""

                // With combined on, a filter item with count 3 shows only the formatted count
                // string; with it off, label "Filters" becomes "Filters (3)". A count of zero
                // leaves the label alone.
                if (item is FilterListItem.FilterItem && item.filterCount > 0) {
                    facetText = if (combined) {
                        // If the filter bar is combined we are showing the total count in just Filters
                        context.getString(R.string.plp_facets_filter_count, item.filterCount)
                    } else {
                        "$facetText (${item.filterCount})"
                    }
                } else if (item.filterCount > 0) {
                    // Facet and sort items with a count pass both the label and the count to the
                    // selected-facet format string.
                    facetText = context.getString(R.string.plp_facet_selected, facetText, item.filterCount)
                }

                text = facetText.format(TextStyle.TITLE)
                icon = item.icon?.let {
                    ContextCompat.getDrawable(context, it)
                }
                if (item.iconGravity != null) {
                    iconGravity = item.iconGravity
                }
                // Facet clicks pass the item's text, not the label resource, so a facet with only
                // a label reports an empty name.
                setOnClickListener { view ->
                    when (item) {
                        is FilterListItem.FilterItem -> onFilterClick()
                        is FilterListItem.FacetItem -> onFacetClick(item.facetId, item.text ?: "")
                        is FilterListItem.SortItem -> onSortClick()
                    }
                }

                // Rounded corners are applied for one brand only; for others the button keeps its
                // existing shape.
                if (AppConfig.config.brand == Brand.OldNavy) {
                    val appearance = ShapeAppearanceModel.builder()
                        .setAllCorners(
                            CornerFamily.ROUNDED,
                            resources.getDimensionPixelSize(R.dimen.corner_radius_medium).toFloat()
                        )
                        .build()

                    shapeAppearanceModel = appearance
                }
            }

            // requestLayout is needed because assigning the width on the existing params object
            // does not by itself schedule a new layout pass.
            binding.root.layoutParams.width = computeItemWidth()
            binding.root.requestLayout()
        }

        private fun computeItemWidth(): Int {
            // Example: with a 1080px screen and a 16px margin, each of two items is 540 - 32 =
            // 508px wide.
            return if (currentList.size == 2) {
                val margin = itemView.context.resources.getDimension(R.dimen.plp_elevated_item_horizontal_margin).toInt()
                halfScreenWidth - (2 * margin)
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    class FacetDiffCallback : DiffUtil.ItemCallback<FilterListItem>() {
        override fun areItemsTheSame(oldItem: FilterListItem, newItem: FilterListItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: FilterListItem, newItem: FilterListItem): Boolean {
            return oldItem.text == newItem.text
        }

    }
}
