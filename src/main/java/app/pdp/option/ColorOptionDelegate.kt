/*
 * Wires click handling and accessibility actions onto an option row according to its selection
 * state, and reports a click as the row's adapter position plus the option's id. Unselected rows
 * get a debounced click and a custom accessibility action, and selected rows have both removed.
 * The callback is held only weakly, so a click does nothing once no other object keeps that lambda
 * alive.
 */
package app.pdp.option

import app.productoptions.ProductOptionsAdapter2
import app.ui.onDebouncedClick
import app.view.util.clearAccessibilityActions
import app.view.util.setAccessibilityCustomAction
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel
import java.lang.ref.WeakReference

open class ColorOptionDelegate(onColorSelectionCallback:((Int,String)->Unit)){
    private val callbackRef=WeakReference(onColorSelectionCallback)
    /**
     * Rows are recycled, so every bind either installs the listener or clears it; skipping the
     * clear would let a listener from an earlier binding keep firing.
     */
    open fun bind(viewHolder: RecyclerView.ViewHolder, adapterState: ProductOptionsAdapter2.OptionState, option: ProductOptionsUIModel) {
        if (adapterState != ProductOptionsAdapter2.OptionState.SELECTED && adapterState != ProductOptionsAdapter2.OptionState.SELECTED_OUT_OF_STOCK) {
            val itemView=viewHolder.itemView
            itemView.onDebouncedClick {
                notifySelection(viewHolder,this,option)
            }
            itemView.setAccessibilityCustomAction(itemView.resources.getString(R.string.button_action))

        } else {
            clearHolder(viewHolder)
        }
    }
    protected fun clearHolder(viewHolder: RecyclerView.ViewHolder){
        val otherItem=viewHolder.itemView
        otherItem.setOnClickListener(null)
        otherItem.isClickable=false
        otherItem.clearAccessibilityActions()
    }

    companion object{
        private fun notifySelection(
            viewHolder:RecyclerView.ViewHolder,
            delegate:ColorOptionDelegate,
            option:ProductOptionsUIModel
        ) {
            val pos = viewHolder.absoluteAdapterPosition
            // absoluteAdapterPosition is -1 while the holder has no adapter position, so such
            // clicks are dropped.
            if(pos > -1)
            {
                delegate.callbackRef.get()?.invoke(pos, option.id)
            }
        }
    }
}
