/*
 * Shows color and pattern choices as square swatches in ProductOptionColorPatternViewHolder, with
 * the same flow as ColorPatternCircleAdapter. Each holder's clicks go through the private
 * onColorSelected, which looks up the model at the tapped position and passes it on. Rows are
 * matched by id, and detaching clears the external callback.
 */
package app.productoptions

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.pdp.option.ProductOptionColorPatternViewHolder
import app.view.util.layoutInflaterOf
import com.valvirex.bronga.databinding.ViewholderProductColorPatternSquareBinding
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel

class ColorPatternSquareAdapter(
    private var colorSelectionCallback: ((Int, ProductOptionsUIModel) -> Unit)?
   ) : ListAdapter<ProductOptionsUIModel, ProductOptionColorPatternViewHolder>(ColorPatternSquareDiffCallback()) {

    /**
     * The model is taken from currentList when the click happens, not when the row is bound. Once
     * the callback is null, the safe call skips it, and an out-of-range position throws.
     */
    private fun onColorSelected(position: Int, colorItemId: String) {
        colorSelectionCallback?.invoke(position, currentList[position])
    }

   override fun onBindViewHolder(holder: ProductOptionColorPatternViewHolder, position: Int) {
       val productColorPatternUIModel = currentList[position]

       holder.bind(productColorPatternUIModel, itemCount)
   }

   override fun getItemCount(): Int {
       return currentList.size
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductOptionColorPatternViewHolder {
       val itemViewHolder =
           ViewholderProductColorPatternSquareBinding.inflate(
               parent.layoutInflaterOf(), parent, false)

       return ProductOptionColorPatternViewHolder(itemViewHolder, ::onColorSelected)
   }

   override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
       super.onDetachedFromRecyclerView(recyclerView)

       colorSelectionCallback = null
   }

    private class ColorPatternSquareDiffCallback : DiffUtil.ItemCallback<ProductOptionsUIModel>() {

       override fun areItemsTheSame(oldItem: ProductOptionsUIModel, newItem: ProductOptionsUIModel): Boolean {
           // Equal ids mean the same swatch, so a changed label or image on the same id only
           // rebinds that row.
           return oldItem.id == newItem.id
       }

       override fun areContentsTheSame(oldItem: ProductOptionsUIModel, newItem: ProductOptionsUIModel): Boolean {
           return oldItem == newItem
       }
   }
}
