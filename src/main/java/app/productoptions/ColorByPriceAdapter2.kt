/*
 * Feeds a RecyclerView with color-by-price rows, diffing submitted lists by price range and
 * creating each row holder with the gift-card flag, the selection callback and an optional brand
 * theme. Callers pass new data through updateItems, which stores the gift-card flag before handing
 * the list to ListAdapter, so holders created afterwards see the new flag. The same current list
 * answers isSelectable, which treats empty items and out-of-range positions as not selectable.
 */
package app.productoptions

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.image.applyBrandTheme
import app.pdp.option.ColorByPriceViewHolder2
import app.pdp.option.StickyPriceViewHolder
import app.plp.list.SelectableAdapter
import app.view.util.layoutInflaterOf
import com.fullstory.FS
import com.valvirex.bronga.databinding.ViewholderProductColorByPriceBinding
import com.valvirex.bronga.databinding.ViewholderStickyPriceHeaderBinding
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ColorByPriceUIModel
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel

class ColorByPriceAdapter2(
    private var isGiftCard: Boolean,
    private val brandCode: String?,
    private val onSelectionCallback: (position: Int, ProductOptionsUIModel) -> Unit
) : ListAdapter<ColorByPriceUIModel, RecyclerView.ViewHolder>(ColorByPriceDiffCallback()),
    SelectableAdapter {

    /**
     * The flag has to be set first because onCreateViewHolder reads it; holders that already exist
     * keep the flag they were built with.
     */
    fun updateItems(colorByPriceVMModels: List<ColorByPriceUIModel>, isGiftCard: Boolean) {
        this.isGiftCard = isGiftCard
        submitList(colorByPriceVMModels)
    }

    /**
     * Every non-negative position maps to the color-by-price row; the sticky-header type is
     * returned only for a negative position.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position >= 0) {
            VIEWHOLDER_TYPE_COLOR_BY_PRICE
        } else {
            VIEWHOLDER_TYPE_STICKY_HEADER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is ColorByPriceViewHolder2 -> {
                holder.bind(getItem(position))
            }
            is StickyPriceViewHolder -> {
                holder.bindPrice(getItem(position))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            VIEWHOLDER_TYPE_STICKY_HEADER -> {
                val binding = ViewholderStickyPriceHeaderBinding.inflate(parent.layoutInflaterOf(), parent, false)
                StickyPriceViewHolder(binding)
            }
            VIEWHOLDER_TYPE_COLOR_BY_PRICE -> {
                val binding = ViewholderProductColorByPriceBinding.inflate(parent.layoutInflaterOf(), parent, false)
                // The brand theme is applied to the new row's context once, at creation, and only
                // when brandCode is not null.
                ColorByPriceViewHolder2(binding, isGiftCard, onSelectionCallback).also {
                    brandCode?.let { safeBrandCode -> it.itemView.context.applyBrandTheme(safeBrandCode) }
                }
            }
            else -> throw IllegalArgumentException("This is not a valid view type for ProductColorByPriceAdapter")
        }
    }

    /**
     * Rows are matched by priceRange alone, and a matched pair is redrawn only when equals reports
     * a difference.
     */
    class ColorByPriceDiffCallback : DiffUtil.ItemCallback<ColorByPriceUIModel>() {
        override fun areItemsTheSame(oldItem: ColorByPriceUIModel, newItem: ColorByPriceUIModel): Boolean {
            return oldItem.priceRange == newItem.priceRange
        }

        override fun areContentsTheSame(oldItem: ColorByPriceUIModel, newItem: ColorByPriceUIModel): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * A position inside currentList is selectable unless its item is marked empty. Any other
     * position, such as 3 in a three-item list, is logged through FS and returns false.
     */
    override fun isSelectable(itemPosition: Int): Boolean {
        if (itemPosition in 0 until currentList.size) {
            return !currentList[itemPosition].isEmptyItem
        } else {
            FS.log_e("Error", "Item position $itemPosition is out of bounds")
        }
        return false
    }

    companion object {
        private const val VIEWHOLDER_TYPE_STICKY_HEADER = 1
        private const val VIEWHOLDER_TYPE_COLOR_BY_PRICE = 2
    }
}
