/*
 * Base holder for product option rows: bind passes the stored option to the open bindOption, which
 * by default forwards the holder, adapter state and option to a SizeOptionDelegate built from the
 * selection callback. Subclasses should call setOption before bind, or an empty
 * ProductOptionsUIModel is passed.
 */
package app.pdp.option

import app.productoptions.ProductOptionsAdapter2
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel

open class ProductOptionsViewHolder(
    itemView: View,
    onSelectionCallback: (color: Int, size: String) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val delegate = SizeOptionDelegate(onSelectionCallback)
    private var option = ProductOptionsUIModel()

    protected fun bind(adapterState: ProductOptionsAdapter2.OptionState) {
        bindOption(this, adapterState, option)
    }

    open fun bindOption(
        viewHolder: RecyclerView.ViewHolder,
        adapterState: ProductOptionsAdapter2.OptionState,
        option: ProductOptionsUIModel
    ) {
        delegate.bind(viewHolder, adapterState, option)
    }

    protected fun setOption(option: ProductOptionsUIModel) {
        this.option = option
    }
}
