/*
 * Shows product options in one of several row layouts chosen by the configured OptionViewType, and
 * reports a tap through onSelectionCallback with an index and a selection string. getItemViewType
 * returns an enum ordinal, usually the configured type. For pill lists, short labels switch to
 * RoundedTextSelection unless the grey box is shown. onCreateViewHolder turns that ordinal into a
 * layout and holder, and onBindViewHolder picks a bind call by the holder's class, passing the
 * item and the list size. When a brand code is given, it sets a brand flag on image rows and
 * themes the context of every newly created row.
 */
package app.productoptions

import app.image.applyBrandTheme
import app.pdp.option.ColorOptionDelegate
import app.pdp.option.ColorOptionViewHolder
import app.pdp.option.ModelSizeViewHolder
import app.pdp.option.PickupSizeViewHolder
import app.pdp.option.ProductOptionImageViewHolder
import app.pdp.option.SizeOptionViewHolder
import app.view.util.inflateLayout
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel
import brand2.Brand
import brand.BrandResolver
import com.valvirex.bronga.R

class ProductOptionsAdapter2(
    private val type: OptionViewType,
    private val brandCode: String? = null,
    private val showGreyBox: Boolean = false,
    private val onSelectionCallback: (index: Int, selection: String) -> Unit
) : ListAdapter<ProductOptionsUIModel, RecyclerView.ViewHolder>(OptionDiffCallback()) {

    companion object {}

    /**
     * Ordinals double as RecyclerView view types. RoundedTextSelection is produced only by
     * getItemViewType and has no branch of its own, so it falls to the else branch in
     * onCreateViewHolder.
     */
    enum class OptionViewType {
        RoundedColorSelection,
        TextSelection,
        ModelSizeSelection,
        PillSelection,
        RoundedTextSelection
    }

    enum class OptionState {
        NORMAL,
        SELECTED,
        OUT_OF_STOCK,
        SELECTED_OUT_OF_STOCK;

        /**
         * Both selected states count as selected, whatever the stock state.
         */
        fun isSelected(): Boolean {
            return setOf(SELECTED, SELECTED_OUT_OF_STOCK).contains(this)
        }
    }

    class OptionDiffCallback : DiffUtil.ItemCallback<ProductOptionsUIModel>() {
        override fun areItemsTheSame(
            oldItem: ProductOptionsUIModel,
            newItem: ProductOptionsUIModel
        ): Boolean {
            // Rows match by id, and a matched row is rebound only when any other field differs
            // under data equality.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ProductOptionsUIModel,
            newItem: ProductOptionsUIModel
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * True for null, empty, or at most two characters: "XS" is short, "XXL" is not.
     */
    private fun isShortLabel(word: String?): Boolean = word.isNullOrEmpty() || word.length <= 2

    override fun getItemViewType(position: Int): Int {
        val productOption = getItem(position)
        // Short pill labels are shown as rounded text unless the grey box is shown
        return when {
            // Example: in a pill list, label "M" with showGreyBox false gives RoundedTextSelection
            // and a SizeOptionViewHolder. With showGreyBox true it stays PillSelection and gets a
            // PickupSizeViewHolder.
            type == OptionViewType.PillSelection && isShortLabel(productOption.label) && !showGreyBox -> OptionViewType.RoundedTextSelection.ordinal
            else -> type.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Holder types not listed here are left unbound.
        when (holder) {
            is ProductOptionImageViewHolder -> {
                holder.bind(item, itemCount)
            }
            is ColorOptionViewHolder -> {
                holder.bindOption(item, itemCount, showGreyBox)
            }
            is PickupSizeViewHolder -> {
                holder.bind(item, itemCount, showGreyBox)
            }
            is SizeOptionViewHolder -> {
                holder.bindOption(item, itemCount)
            }
            is ModelSizeViewHolder -> {
                holder.bind2(item, itemCount)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            OptionViewType.RoundedColorSelection.ordinal -> {
                val binding = parent.inflateLayout(R.layout.pdp_product_variation_image_item)
                // The third argument is true only when brandCode resolves to that one brand. A
                // null code is passed to the resolver as is.
                ProductOptionImageViewHolder(binding, onSelectionCallback, BrandResolver.resolve(brandCode) == Brand.OldNavy)
            }

            OptionViewType.TextSelection.ordinal -> {
                val binding = parent.inflateLayout(R.layout.pdp_product_variation_text_item)
                ColorOptionViewHolder(binding, onSelectionCallback)
            }

            OptionViewType.ModelSizeSelection.ordinal -> {
                val binding = parent.inflateLayout(R.layout.model_size_text_item)
                ModelSizeViewHolder(binding, ColorOptionDelegate(onSelectionCallback))
            }

            OptionViewType.PillSelection.ordinal -> {
                val binding = parent.inflateLayout(R.layout.pickup_size_text_item)
                PickupSizeViewHolder(binding, onSelectionCallback)
            }

            else -> {
                val binding = parent.inflateLayout(R.layout.pdp_product_variation_text_pill_item)
                SizeOptionViewHolder(binding, onSelectionCallback)
            }
        }

        // Runs once per created holder, so bound rows reuse the themed context. A null brandCode
        // leaves the context as it is.
        brandCode?.let { holder.itemView.context.applyBrandTheme(it) }

        return holder
    }
}
