/*
 * The fragment loads the order once through OrderDetailsViewModel, and every details value it
 * observes goes through show. show rebuilds the rows with a fresh mapper, hands them to the
 * adapter and then rebuilds the update-order button beneath the list. The customer-service number
 * is looked up in the background, and show runs again once it arrives. The root column in content
 * is the only view state kept, and it is valid only between onCreateView and onDestroyView. Taps
 * on rows navigate to product, tracking, cancel, shipping-address or help destinations.
 */
package orders

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppDependencies
import app.core.RepositoryRegistry
import app.myorders.details.MyOrderDetailsAdapter
import app.ui.widget.AppConfig
import brand.ProductBrand
import com.valvirex.bronga.R
import com.valvirex.bronga.common.forms.validations.card.CardValidatorImpl
import com.valvirex.bronga.config.AppContainer
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetails
import com.valvirex.bronga.presentation.home.profile.account.myorders.cancel.CancelItemsFragment
import customer.support.CustomerServiceEmail
import customerservice.CustomerServiceContactUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import myorders.mapper.CustomerServiceFooterMapper
import myorders.mapper.OrderStatusMapper
import myorders.mapping.OrderDetailsVisualTrackerMapper
import myorders.mapping.MyOrderDetailsParcelableMapper
import retrofit2.Retrofit
import spannable.DefaultSpannableStringProvider

/**
 * One order, listed by MyOrderDetailsAdapter from OrderDetailsVisualTrackerMapper's rows: what can still
 * be changed (cancel, the shipping address), each status group with its lines, the charges, addresses and payment, the
 * contact footer. Arguments: orderId, orderPurchaseType.
 */
class OrderDetailsFragment(
    private val viewModelFactory: ViewModelProvider.Factory? = null
) : Fragment() {

    /**
     * An injected factory takes precedence. Otherwise the factory is built from the app
     * container's Retrofit, which needs the fragment to be attached.
     */
    private val viewModel: OrderDetailsViewModel by viewModels {
        viewModelFactory ?: factory(AppContainer.getInstance(requireContext()).retrofit())
    }
    /**
     * Null once the view is destroyed, so late LiveData or coroutine callbacks make show return
     * without touching a detached layout.
     */
    private var content: LinearLayout? = null
    /**
     * Stays empty until the lookup in onViewCreated finishes, and becomes empty again if it fails;
     * show uses whatever value is current at that moment.
     */
    private var customerServicePhoneNumber = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root column holds the list at index 0; show relies on that index and appends the
        // optional button after it.
        val column = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        val list = RecyclerView(inflater.context).apply {
            id = R.id.recyclerView
            layoutManager = LinearLayoutManager(inflater.context)
            // Cancel and change-address taps read the latest loaded details. The address change
            // passes an empty etag if no details are loaded yet.
            adapter = MyOrderDetailsAdapter(
                onCTAsItemsClick = { openHelp() },
                onProductItemClick = { item ->
                    findNavController().navigate(R.id.action_global_product_detail_dest, bundleOf("productId" to item.id, "name" to item.name))
                },
                onTrackingClick = { url -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) },
                onTrackingLongClick = { url ->
                    requireContext().getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText(url, url))
                },
                onStoreAddressClick = { },
                onOrderCancelClick = { _, _ -> viewModel.details.value?.let { openCancel(it) } },
                onOrderChangeShippingAddressClick = { orderNumber, _ ->
                    findNavController().navigate(R.id.action_order_details_dest_to_change_shipping_address_dest,
                        bundleOf("orderId" to orderNumber, "etag" to viewModel.details.value?.etag.orEmpty()))
                },
                onDetailsStateRegulatoryClick = { openHelp() }
            )
        }
        // A height of 0 with weight 1 lets the list take all the space left over after the
        // optional button.
        column.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        content = column
        return column
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // LiveData hands the latest details to each new view, so a recreated view is filled
        // without reloading.
        viewModel.details.observe(viewLifecycleOwner) { show(it) }
        // Tied to the view's lifecycle, so the lookup is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // The footer's number comes from the backend's contacts; while they can't be read it shows none.
            customerServicePhoneNumber = withContext(Dispatchers.IO) {
                // Any exception from the lookup is caught, and getOrDefault then gives an empty
                // number.
                runCatching { CustomerServiceContactUseCase(RepositoryRegistry.customerServiceContactRepository).getPhoneNumber(brand()) }
            }.getOrDefault("")
            // Details may have arrived before the number; redrawing them puts the number into the
            // footer.
            viewModel.details.value?.let { show(it) }
        }
        val orderId = arguments?.getString("orderId").orEmpty()
        // The order is loaded only on first creation and only with a non-empty orderId. After
        // recreation, the retained view model already holds the details.
        if (savedInstanceState == null && orderId.isNotEmpty()) viewModel.loadOrder(orderId, arguments?.getString("orderPurchaseType"))
    }

    override fun onDestroyView() {
        // Drops the reference to the destroyed view's column.
        content = null
        super.onDestroyView()
    }

    private fun show(order: MyOrderDetails) {
        // Skips drawing when there is no view.
        val column = content ?: return
        val context = requireContext()
        // A fresh mapper is built for each draw, using the current context and brand.
        val mapper = OrderDetailsVisualTrackerMapper(
            context,
            CardValidatorImpl(),
            CustomerServiceFooterMapper(context, DefaultSpannableStringProvider()),
            OrderStatusMapper(),
            brand()
        )
        // The rows come from the order, the current phone number and the feature flag for changing
        // the shipping address.
        val items = mapper.buildItems(order, customerServicePhoneNumber, CustomerServiceEmail("", "", ""),
            AppDependencies.provideProfileFeatureFlags().isChangeShippingAddressEnabled())
        (column.getChildAt(0) as RecyclerView).let { (it.adapter as MyOrderDetailsAdapter).submitList(items) }
        // Removes every view after the list, so repeated draws never stack buttons. For example,
        // three draws of a cancellable order still leave exactly one button.
        while (column.childCount > 1) column.removeViewAt(1)
        // The button is shown only when a cancellation window limit is set and at least one item
        // can be cancelled.
        if (order.cancellationWindowLimit != null && order.cancellableItems().isNotEmpty()) {
            column.addView(Button(column.context).apply {
                id = R.id.orderDetailsUpdateOrderButton
                setText(R.string.order_details_update_order)
                setOnClickListener { findNavController().navigate(R.id.action_order_details_dest_to_update_order_dest) }
            })
        }
    }

    /**
     * The brand is resolved from the code of the app config's current brand.
     */
    private fun brand() = ProductBrand.fromAbbrName(AppConfig.getInstance().currentBrand().code)

    private fun openCancel(order: MyOrderDetails) {
        // The cancel screen gets the order as a parcelable under CancelItemsFragment's own
        // argument key.
        findNavController().navigate(R.id.action_order_details_dest_to_cancel_items_dest,
            bundleOf(CancelItemsFragment.ARG_ORDER_DETAILS to MyOrderDetailsParcelableMapper().toParcelable(order)))
    }

    /**
     * Shared by the CTA taps and the regulatory-details taps.
     */
    private fun openHelp() {
        findNavController().navigate(R.id.customer_service_fragment)
    }

    companion object {
        /**
         * Builds the view model over the same interactor wiring the order list uses.
         */
        fun factory(retrofit: Retrofit): ViewModelProvider.Factory = viewModelFactory {
            initializer { OrderDetailsViewModel(PurchaseHistoryFragment.interactor(retrofit)) }
        }
    }
}
