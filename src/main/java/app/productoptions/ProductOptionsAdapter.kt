/*
 * Shows one kind of product option list, with the row layout fixed by the SelectionType passed to
 * the constructor. getItemViewType combines that type with whether any label seen so far is longer
 * than six characters. onCreateViewHolder maps the resulting view type to a layout and holder, and
 * onBindViewHolder dispatches on the holder's class. updateOptions submits the list, rescans label
 * lengths and stores the gift-card flag.
 */
package app.productoptions

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.image.applyBrandTheme
import app.pdp.option.ColorOptionDelegate
import app.pdp.option.ProductOptionLabelViewHolder
import app.pdp.option.ProductOptionLabelViewHolder2
import app.pdp.option.ProductOptionTextViewHolder
import app.pdp.option.ProductOptionViewHolder
import app.pdp.option.SizeOptionViewHolder
import app.view.util.inflateLayout
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel

/**
 * Displays product options using the layout chosen by [SelectionType].
 * Pill selections switch layout when any label is longer than 6 characters.
 */
internal class ProductOptionsAdapter(
    private val type: SelectionType,
    private val brandCode: String?,
    private var isGiftCard: Boolean,
    private val onSelectionCallback: (position: Int, id: String) -> Unit
) : ListAdapter<ProductOptionsUIModel, RecyclerView.ViewHolder>(
    ProductOptionsDiffCallback()
) {
    /**
     * Longest label length seen across all submitted lists. It only grows and is never reset, so a
     * later list of short labels keeps the long-label layout.
     */
    private var maxLabelLength: Int = 0

    private val hasLongLabels: Boolean
        get() = maxLabelLength > 6

    private fun updateMaxLabelLength() {
        currentList.forEach { model ->
            val currentLength = model.label?.length ?: 0
            if (currentLength > maxLabelLength) {
                maxLabelLength = currentLength
            }
        }
    }

    fun updateOptions(dataSet: List<ProductOptionsUIModel>, isGiftCards: Boolean) {
        submitList(dataSet)
        // This runs at once on whatever currentList holds, which may still be the previous list
        // while the diff runs. The commit callback in submitList rescans once the new list is in
        // place.
        updateMaxLabelLength()
        isGiftCard = isGiftCards
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Returns 4, one past the last ordinal, which matches no branch in onCreateViewHolder
            // and so falls to the else layout. For example, labels "S" and "Extra Large" give
            // length 11, which is more than 6, so pill size rows use
            // viewholder_product_option_label.
            type == SelectionType.PillSelectionSize && hasLongLabels -> SelectionType.values().size
            type == SelectionType.PillSelectionInseam && hasLongLabels -> SelectionType.values().size
            else -> type.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val productOptionsUIModel = getItem(position)

        // A holder that matches none of these types is left unbound; the order only matters if a
        // holder is an instance of more than one type.
        when (holder) {
            is ProductOptionLabelViewHolder2 -> holder.bind(productOptionsUIModel, itemCount)
            is ProductOptionViewHolder -> holder.bind(productOptionsUIModel, itemCount)
            is ProductOptionLabelViewHolder -> holder.bind(productOptionsUIModel, itemCount)
            is ProductOptionTextViewHolder -> holder.bind(productOptionsUIModel, itemCount)
            is SizeOptionViewHolder -> holder.bindOption(productOptionsUIModel, itemCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            SelectionType.TextSelection.ordinal -> {
                val view = parent.inflateLayout(R.layout.viewholder_product_option)

                // Only this holder receives isGiftCard, read as it stands when the holder is
                // created.
                ProductOptionViewHolder(view, isGiftCard, onSelectionCallback)
            }
            SelectionType.ModelSizeSelection.ordinal -> {
                val view = parent.inflateLayout(R.layout.viewholder_model_size)

                ProductOptionTextViewHolder(view, ColorOptionDelegate(onSelectionCallback))
            }
            SelectionType.PillSelectionSize.ordinal -> {
                val view = parent.inflateLayout(R.layout.viewholder_pill_selection_size)

                ProductOptionLabelViewHolder(view, onSelectionCallback)
            }
            SelectionType.PillSelectionInseam.ordinal -> {
                val view = parent.inflateLayout(R.layout.viewholder_pill_selection_inseam)

                ProductOptionLabelViewHolder(view, onSelectionCallback)
            }
            else -> {
                val view = parent.inflateLayout(R.layout.viewholder_product_option_label)

                ProductOptionLabelViewHolder2(view, onSelectionCallback)
            }
        }

        // This is applied only when brandCode is not null
        brandCode?.let { holder.itemView.context.applyBrandTheme(it) }

        return holder
    }

    override fun submitList(list: List<ProductOptionsUIModel>?) {
        // Recomputes the longest label only after the new list has been committed to currentList.
        super.submitList(list) { updateMaxLabelLength() }
    }

    enum class SelectionType {
        TextSelection,
        ModelSizeSelection,
        PillSelectionSize,
        PillSelectionInseam
    }

    internal class ProductOptionsDiffCallback : DiffUtil.ItemCallback<ProductOptionsUIModel>() {
        override fun areItemsTheSame(
            oldItem: ProductOptionsUIModel,
            newItem: ProductOptionsUIModel
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: ProductOptionsUIModel,
            newItem: ProductOptionsUIModel
        ): Boolean = oldItem == newItem
    }

    enum class Alignment {
        Group,
        Center
    }

    companion object {
        const val MAX_ITEMS_PER_ROW = 8
    }
}
