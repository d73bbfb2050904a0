/*
 * Shows a product's color and pattern choices as circle swatches. Each ColorPatternViewHolder gets
 * the private onColorSelected as its click handler. That handler resolves the tapped position
 * against currentList and forwards the position and model to the external callback. Rows are
 * diffed by id, and the callback is dropped once the adapter is detached.
 */
package app.productoptions

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.pdp.option.ColorPatternViewHolder
import app.view.util.layoutInflaterOf
import com.valvirex.bronga.databinding.ViewholderProductColorPatternCircleBinding
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel

internal class ColorPatternCircleAdapter(
    private var colorSelectionCallback: ((Int, ProductOptionsUIModel) -> Unit)?
) : ListAdapter<ProductOptionsUIModel, ColorPatternViewHolder>(ColorPatternCircleDiffCallback()) {

    /**
     * The callback field is read at click time, so after detach sets it to null, clicks do
     * nothing. The position must still be a valid index into currentList, or the lookup throws.
     */
    private fun onColorSelected(position: Int, colorItemId: String) {
        colorSelectionCallback?.invoke(position, currentList[position])
    }

    override fun onBindViewHolder(holder: ColorPatternViewHolder, position: Int) {
        val productColorPatternUIModel = currentList[position]

        holder.bind(productColorPatternUIModel, itemCount)
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorPatternViewHolder {
        val itemViewHolder =
            ViewholderProductColorPatternCircleBinding.inflate(
                parent.layoutInflaterOf(),
                parent,
                false
            )

        return ColorPatternViewHolder(itemViewHolder, ::onColorSelected)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        colorSelectionCallback = null
    }

    private class ColorPatternCircleDiffCallback : DiffUtil.ItemCallback<ProductOptionsUIModel>() {

        override fun areItemsTheSame(
            oldItem: ProductOptionsUIModel,
            newItem: ProductOptionsUIModel
        ): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Uses the model's equals; a false result rebinds the row in place instead of moving it.
         */
        override fun areContentsTheSame(
            oldItem: ProductOptionsUIModel,
            newItem: ProductOptionsUIModel
        ): Boolean {
            return oldItem == newItem
        }
    }
}
