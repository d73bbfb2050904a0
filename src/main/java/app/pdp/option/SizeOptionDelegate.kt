/*
 * Gives size option rows the same click and accessibility wiring as ColorOptionDelegate, but
 * reports clicks through its own weakly held copy of the callback. The inherited clearHolder still
 * removes the listener, the clickability and the accessibility actions from selected rows.
 */
package app.pdp.option

import app.productoptions.ProductOptionsAdapter2
import app.ui.onDebouncedClick
import app.view.util.setAccessibilityCustomAction
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel
import java.lang.ref.WeakReference

class SizeOptionDelegate(onSelectionCallback: ((Int, String) -> Unit)) :
    ColorOptionDelegate(onSelectionCallback) {
    private val callbackRef2 = WeakReference<((Int, String) -> Unit)>(onSelectionCallback)
    override fun bind(
        viewHolder: RecyclerView.ViewHolder,
        adapterState: ProductOptionsAdapter2.OptionState,
        option: ProductOptionsUIModel
    ) {
        if (adapterState != ProductOptionsAdapter2.OptionState.SELECTED && adapterState != ProductOptionsAdapter2.OptionState.SELECTED_OUT_OF_STOCK) {
            val itemView=viewHolder.itemView
            itemView.onDebouncedClick {
                // Inside this class the name resolves to the companion function below, not to the
                // private one in ColorOptionDelegate, so the callback is read from callbackRef2.
                notifySelection(viewHolder,this,option)
            }
            itemView.setAccessibilityCustomAction(itemView.resources.getString(R.string.button_action))

        } else{
            clearHolder(viewHolder)
        }
    }

    companion object {
        private fun notifySelection(
            viewHolder:RecyclerView.ViewHolder,
            delegate:SizeOptionDelegate,
            option:ProductOptionsUIModel
        ) {

            val pos = viewHolder.absoluteAdapterPosition
            // A holder without an adapter position reports -1, and its clicks are dropped.
            if (pos > -1) {
                delegate.callbackRef2.get()?.invoke(pos, option.id)
            }

        }
    }
}
