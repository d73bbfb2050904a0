package app.pdp.option

import android.view.View
import app.productoptions.ProductOptionsAdapter2
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel

/** An option holder whose subclasses hand over the option, then its state, to wire selection. */
open class SelectableOptionViewHolder(
    itemView: View,
    onSelectionCallback: (Int, String) -> Unit
) : ProductOptionsViewHolder(itemView, onSelectionCallback) {

    protected fun bindOption(option: ProductOptionsUIModel) = setOption(option)

    protected fun bindState(adapterState: ProductOptionsAdapter2.OptionState) = bind(adapterState)
}
