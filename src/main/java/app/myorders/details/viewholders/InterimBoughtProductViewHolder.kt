/*
 * Binds a status group of interim items with the same bindStatusGroup used by the full group
 * holder, passing in its own views; it has no store row and no store callback.
 */
package app.myorders.details.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemMyOrdersVisualTrackerItemsInterimBinding
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsProductItem

/** A status group of items still on their way into the order (interim items); no store row. */
class InterimBoughtProductViewHolder(
    private val binding: ItemMyOrdersVisualTrackerItemsInterimBinding,
    private val onProductItemClick: (MyOrderDetailsProductItem) -> Unit,
    private val onTrackingClick: (String) -> Unit,
    private val onTrackingLongClick: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * bindStatusGroup rebuilds the product rows and resets the tracking views on each call, so a
     * recycled holder shows only the new group.
     */
    fun bindInterimProduct(item: MyOrderDetailsItem.MyOrderDetailsVisualTrackerBoughtProduct) = with(binding) {
        bindStatusGroup(item, textStatus, imageStatus, textItemCount, textTrackingLabel, textTrackingNumber, buttonTrack,
            productsContainer, onProductItemClick, onTrackingClick, onTrackingLongClick)
    }
}
