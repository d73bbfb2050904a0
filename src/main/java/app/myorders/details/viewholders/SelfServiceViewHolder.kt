package app.myorders.details.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemMyOrdersVisualTrackerSelfServiceBinding
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem

/**
 * What the shopper may still change on the order: cancel it before the time shown, and change its
 * shipping address while allowed. Both callbacks get the order number (the item's cancelOrderText)
 * and the order's email, which the item doesn't carry (empty; the screen knows its order).
 */
class SelfServiceViewHolder(
    private val binding: ItemMyOrdersVisualTrackerSelfServiceBinding,
    private val onOrderChangeShippingAddressClick: (String, String) -> Unit,
    private val onOrderCancelClick: (String, String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bindSelfService(item: MyOrderDetailsItem.MyOrderDetailsVisualTrackerSelfService) = with(binding) {
        textCancellationTime.text = item.cancellationTime
        orderDetailsCancelItemsButton.setOnClickListener { onOrderCancelClick(item.cancelOrderText, "") }
        // canChangeShippingAddress is true once the change is no longer possible (already changed, window passed or off).
        buttonChangeShippingAddress.visibility = if (item.canChangeShippingAddress) View.GONE else View.VISIBLE
        buttonChangeShippingAddress.setOnClickListener { onOrderChangeShippingAddressClick(item.cancelOrderText, "") }
    }
}
