/*
 * Fills one order's charge summary from a charges item. Each amount goes into its own localized
 * format string, and a row collapses when it has no value or its flag hides it. The delivery-fee
 * listener is set once at construction, so rebinding the holder to another item never adds a
 * second listener.
 */
package app.myorders.details.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemMyOrdersVisualTrackerSummaryOfChargesBinding
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem

/** The order's charges; optional fees show only when the item says so, and the delivery fee row opens its state rules. */
class SummaryOfChargesViewHolder(
    private val binding: ItemMyOrdersVisualTrackerSummaryOfChargesBinding,
    private val onDetailsStateRegulatoryClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.textRetailDeliveryFee.setOnClickListener { onDetailsStateRegulatoryClick() }
    }

    fun bindSummaryOfCharges(item: MyOrderDetailsItem.MyOrderDetailsVisualTrackerSummaryOfCharges) = with(binding) {
        // A row shows only when its flag holds and its value is non-null. A null value also clears
        // the text, so a recycled row keeps no stale amount.
        fun TextView.show(res: Int, value: String?, visible: Boolean = true) {
            visibility = if (visible && value != null) View.VISIBLE else View.GONE
            text = value?.let { context.getString(res, it) }
        }
        textItemCount.text = root.context.getString(R.string.order_details_items_count, item.itemCount)
        textSubtotal.show(R.string.order_details_subtotal, item.subTotal)
        textAdjustment.show(R.string.order_details_adjustment, item.totalAdjustment)
        // Shipping has no flag of its own, so an empty string hides the row; subtotal or tax would
        // still show with an empty value.
        textShipping.show(R.string.order_details_shipping, item.shipping, item.shipping.isNotEmpty())
        textHomePickUpFee.show(R.string.order_details_home_pick_up_fee, item.homePickUpFee, item.showHomePickUpFee)
        textRetailDeliveryFee.show(R.string.order_details_retail_delivery_fee, item.retailDeliveryFee, item.showRetailDeliveryFee)
        textTax.show(R.string.order_details_tax, item.tax)
        textMerchandiseCredit.show(R.string.order_details_merchandise_credit, item.merchandiseCredit, item.showMerchandiseCredit)
        textTotal.show(R.string.order_details_total, item.total)
        textTotalReturned.show(R.string.order_details_total_returned, item.totalReturned, item.showTotalReturned)
    }
}
