/*
 * Lists the accelerated checkout shipment methods and keeps one of them selected.
 * ShipmentMethodViewHolder reports a tap to onShippingMethodPositionSelected, which clears the old
 * item's selected flag and sets the new one. It then redraws both rows and passes the new method's
 * id, typeId and price to onUpdateShippingMethod. selectedPosition is not set on tap; it is
 * learned in onBindViewHolder whenever a selected item is bound.
 */
package app.checkout.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import meltenex.ShipmentMethodViewHolder
import app.view.util.inflateLayout
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model.MelteNexItem.ShippingAcceleratedItem.ShipmentMethodAcceleratedItem

class ShipmentMethodAdapter(
    private val onUpdateShippingMethod: Function3<String, String, String, Unit>
) : ListAdapter<ShipmentMethodAcceleratedItem, RecyclerView.ViewHolder>(ShipmentMethodDiffCallback()) {

    /**
     * Null until a selected item has been bound; after that, the adapter position of the last
     * selected item that was bound.
     */
    private var selectedPosition: Int? = null

    private fun onShippingMethodPositionSelected(position: Int){
        // Must run first, because it reads selectedPosition while that still points to the old
        // row. Tapping the selected row again clears it, sets it again and calls the callback
        // again.
        deselectPreviousShipmentMethod()
        selectShipmentMethod(position)
    }

    private fun selectShipmentMethod(position: Int) {
        val selectedItem = currentList[position]
        selectedItem.selected = true
        // The Unit payload asks for a partial rebind, which reaches onBindViewHolder and records
        // this row in selectedPosition.
        notifyItemChanged(position, Unit)
        with(selectedItem) {
            onUpdateShippingMethod(this.id, this.typeId, this.price)
        }

    }

    private fun deselectPreviousShipmentMethod() {
        selectedPosition?.let { previous ->
            currentList[previous].selected = false
            notifyItemChanged(previous, Unit)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]

        if (item.selected) {
            selectedPosition = holder.absoluteAdapterPosition
        }

        when (holder) {
            is ShipmentMethodViewHolder -> holder.bindShipmentMethod(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflateLayout(R.layout.item_shipment_method)
        return ShipmentMethodViewHolder(view, ::onShippingMethodPositionSelected)
    }

    private class ShipmentMethodDiffCallback :
        DiffUtil.ItemCallback<ShipmentMethodAcceleratedItem>() {
        override fun areItemsTheSame(
            oldItem: ShipmentMethodAcceleratedItem,
            newItem: ShipmentMethodAcceleratedItem
        ) = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: ShipmentMethodAcceleratedItem,
            newItem: ShipmentMethodAcceleratedItem
        ) = oldItem.hashCode() == newItem.hashCode()
    }
}
