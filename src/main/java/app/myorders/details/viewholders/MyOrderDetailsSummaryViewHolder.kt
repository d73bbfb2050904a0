/*
 * Fills the order summary row with the order id label, the purchase date and the origin order id
 * line.
 */
package app.myorders.details.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemMyOrdersSummaryVisualTrackerBinding
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem

/** The order's number and purchase date, and the original order's number when it has one. */
class MyOrderDetailsSummaryViewHolder(private val binding: ItemMyOrdersSummaryVisualTrackerBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Every field is set on each bind so recycled rows keep no old values.
     */
    fun bindSummary(item: MyOrderDetailsItem.MyOrderDetailsSummaryVisualTracker) {
        binding.textOrderId.text = item.orderIdLabel
        binding.textPurchaseDate.text = item.purchaseDate
        binding.textOriginOrderId.text = item.originOrderId
        // Hides the line only for null; an empty string still leaves an empty line visible.
        binding.textOriginOrderId.visibility = if (item.originOrderId == null) View.GONE else View.VISIBLE
    }
}
