/*
 * Shows a nested list of payment rows inside the order details list, with one adapter per holder.
 */
package app.myorders.details.viewholders

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.myorders.details.MyOrderDetailsPaymentMethodAdapter
import com.valvirex.bronga.databinding.ItemMyOrdersVisualTrackerPaymentDetailsBinding
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem

/** The payment card of an order: its titles, methods and billing address, listed by MyOrderDetailsPaymentMethodAdapter. */
class PaymentDetailViewHolder(private val binding: ItemMyOrdersVisualTrackerPaymentDetailsBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Created with the holder and reused across binds; each bind replaces its list.
     */
    private val adapter = MyOrderDetailsPaymentMethodAdapter()

    init {
        // The layout manager and adapter are attached once in init, so a rebind only submits a new
        // list.
        binding.recyclerPaymentMethods.layoutManager = LinearLayoutManager(binding.root.context)
        binding.recyclerPaymentMethods.adapter = adapter
    }

    fun bindPaymentDetail(item: MyOrderDetailsItem.MyOrderDetailsVisualTrackerPaymentDetail) {
        // A null list shows as an empty one.
        adapter.submitList(item.listPaymentMethodUiModels.orEmpty())
    }
}
