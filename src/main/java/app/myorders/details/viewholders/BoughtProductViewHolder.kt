/*
 * Binds a status group through the shared bindStatusGroup, then adds a store row that shows only
 * when the group has a store address; a tap on it passes the store id out.
 */
package app.myorders.details.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemMyOrdersVisualTrackerItemsBinding
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsProductItem

/** One status group of an order (a shipment or a store pick-up) with its products and, for store orders, the store. */
class BoughtProductViewHolder(
    private val binding: ItemMyOrdersVisualTrackerItemsBinding,
    private val onProductItemClick: (MyOrderDetailsProductItem) -> Unit,
    private val onTrackingClick: (String) -> Unit,
    private val onTrackingLongClick: (String) -> Unit,
    private val onStoreAddressClick: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bindBoughtProduct(item: MyOrderDetailsItem.MyOrderDetailsVisualTrackerBoughtProduct) = with(binding) {
        bindStatusGroup(item, textStatus, imageStatus, textItemCount, textTrackingLabel, textTrackingNumber, buttonTrack,
            productsContainer, onProductItemClick, onTrackingClick, onTrackingLongClick)
        val store = item.storeAddress
        textStoreAddress.visibility = if (store == null) View.GONE else View.VISIBLE
        // Puts name, street and a space-joined city, state and zip on separate lines, dropping
        // nulls: city X with a null state and zip Z gives the last line "X Z".
        textStoreAddress.text = store?.let { listOfNotNull(it.name, it.address1, listOfNotNull(it.city, it.state, it.zip).joinToString(" ")).joinToString("\n") }
        // Set on every bind; does nothing when there is no store or no store id.
        textStoreAddress.setOnClickListener { store?.storeId?.let(onStoreAddressClick) }
    }
}
