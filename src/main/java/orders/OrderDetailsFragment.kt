package orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import app.datetime.formatUtcDate
import app.ui.PriceFormatter
import com.valvirex.bronga.R
import com.valvirex.bronga.config.AppContainer
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetails
import com.valvirex.bronga.presentation.home.profile.account.myorders.cancel.CancelItemsFragment
import myorders.mapper.OrderStatusMapper
import myorders.mapping.MyOrderDetailsParcelableMapper
import retrofit2.Retrofit

/**
 * One order: its number and date, then each status group (shipment) with its lines (name, size,
 * quantity, price), then the charges. Arguments: orderId, orderPurchaseType.
 */
class OrderDetailsFragment(
    private val viewModelFactory: ViewModelProvider.Factory? = null
) : Fragment() {

    private val viewModel: OrderDetailsViewModel by viewModels {
        viewModelFactory ?: factory(AppContainer.getInstance(requireContext()).retrofit())
    }
    private var content: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        content = column
        return ScrollView(inflater.context).apply { addView(column) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.details.observe(viewLifecycleOwner) { show(it) }
        val orderId = arguments?.getString("orderId").orEmpty()
        if (savedInstanceState == null && orderId.isNotEmpty()) viewModel.loadOrder(orderId, arguments?.getString("orderPurchaseType"))
    }

    override fun onDestroyView() {
        content = null
        super.onDestroyView()
    }

    private fun show(order: MyOrderDetails) {
        val column = content ?: return
        column.removeAllViews()
        fun text(value: CharSequence) = column.addView(TextView(column.context).apply { text = value })
        text(getString(R.string.my_orders_details_visual_order, order.id))
        text(formatUtcDate(order.orderDate, "MMM d, yyyy"))
        val statusMapper = OrderStatusMapper()
        order.groupedStatuses.orEmpty().forEach { group ->
            text(statusMapper.mapStatus(group.statusDescription).orderStatus.status)
            group.products.forEach { product ->
                text(product.name)
                text(getString(R.string.my_orders_quantity, product.quantity) + "  " + product.sku.size.orEmpty() + "  " +
                    PriceFormatter.formatPrice(product.sku.price))
            }
        }
        text(PriceFormatter.formatPrice(order.total))
        if (order.cancellationWindowLimit != null && order.cancellableItems().isNotEmpty()) {
            column.addView(Button(column.context).apply {
                id = R.id.orderDetailsCancelItemsButton
                setText(R.string.order_details_cancel_items)
                setOnClickListener {
                    findNavController().navigate(R.id.action_order_details_dest_to_cancel_items_dest,
                        bundleOf(CancelItemsFragment.ARG_ORDER_DETAILS to MyOrderDetailsParcelableMapper().toParcelable(order)))
                }
            })
            column.addView(Button(column.context).apply {
                id = R.id.orderDetailsUpdateOrderButton
                setText(R.string.order_details_update_order)
                setOnClickListener { findNavController().navigate(R.id.action_order_details_dest_to_update_order_dest) }
            })
        }
    }

    companion object {
        fun factory(retrofit: Retrofit): ViewModelProvider.Factory = viewModelFactory {
            initializer { OrderDetailsViewModel(PurchaseHistoryFragment.interactor(retrofit)) }
        }
    }
}
