/*
 * The order list screen. A view model's State drives which of the loader, list, empty view or
 * error view is visible, and only Orders replaces the adapter's rows. Taps from the adapter and an
 * orderId argument both go through openOrder, which navigates to the details screen only when that
 * action is available from the current destination. The companion builds both the list's view
 * model and the orders interactor that the details screen reuses.
 */
package orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.myorders.PurchaseHistoryMapper
import app.home.myorders2.MyOrdersInteractor
import app.ui.widget.AppConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.config.AppContainer
import com.valvirex.bronga.databinding.FragmentMyOrdersBinding
import com.valvirex.bronga.databinding.ViewOrdersEmptyStateBinding
import myorders.data.MyOrdersApi
import myorders.data.MyOrdersRemoteDataSource
import myorders.data.MyOrdersRepository
import myorders.data.mapper.MyOrderDetailsDataMapper
import myorders.data.mapper.MyOrderTrackingDataMapper
import myorders.mapper.CustomerServiceFooterMapper
import myorders.mapper.OrderStatusMapper
import retrofit2.Retrofit
import spannable.DefaultSpannableStringProvider

/**
 * The shopper's orders (purchase history). With an [PurchaseHistoryFragmentArgs.orderId] argument it
 * opens that order's details straight away. [viewModelFactory] defaults to the app's orders backend.
 */
class PurchaseHistoryFragment(
    private val viewModelFactory: ViewModelProvider.Factory? = null
) : Fragment() {

    /**
     * Set only while the view exists.
     */
    private var binding: FragmentMyOrdersBinding? = null
    /**
     * An injected factory takes precedence; otherwise the factory uses the app container's
     * Retrofit.
     */
    private val viewModel: PurchaseHistoryViewModel by viewModels {
        viewModelFactory ?: factory(AppContainer.getInstance(requireContext()).retrofit())
    }
    /**
     * Created with the fragment, so it outlives the view and keeps its rows while the view is
     * rebuilt.
     */
    private val adapter = PurchaseHistoryAdapter { orderId, orderPurchaseType -> openOrder(orderId, orderPurchaseType) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentMyOrdersBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The empty and error states: the orders' empty-state view with its message.
        binding.emptyStateStub.setOnInflateListener { _, view -> ViewOrdersEmptyStateBinding.bind(view).textEmptyState.setText(R.string.orders_empty) }
        binding.errorStateStub.setOnInflateListener { _, view -> ViewOrdersEmptyStateBinding.bind(view).textEmptyState.setText(R.string.orders_error) }
        // Exactly one of the four views is visible for each state. Making a ViewStub visible
        // inflates it, and the listeners set above then fill in its text.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.loader.root.isVisible = state is PurchaseHistoryViewModel.State.Loading
            binding.recyclerView.isVisible = state is PurchaseHistoryViewModel.State.Orders
            binding.emptyStateStub.isVisible = state is PurchaseHistoryViewModel.State.Empty
            binding.errorStateStub.isVisible = state is PurchaseHistoryViewModel.State.Error
            // Other states leave the adapter's previous rows in place.
            if (state is PurchaseHistoryViewModel.State.Orders) adapter.items = state.items
        }
        // With no arguments, the default args apply and their orderId is empty, so no order is
        // opened.
        val args = arguments?.let { PurchaseHistoryFragmentArgs.fromBundle(it) } ?: PurchaseHistoryFragmentArgs()
        // The order is opened only on first creation. The list still loads below it, so going back
        // shows the orders.
        if (savedInstanceState == null && args.orderId.isNotEmpty()) openOrder(args.orderId, args.orderPurchaseType)
        // Loading happens only on first creation; afterwards the retained view model's state is
        // delivered to the new view.
        if (savedInstanceState == null) viewModel.loadOrders()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun openOrder(orderId: String, orderPurchaseType: String?) {
        // findNavController throws when the fragment is not inside a navigation host, and the
        // order is then not opened.
        val nav = runCatching { findNavController() }.getOrNull() ?: return
        // Navigation happens only if the current destination has this action. For instance, a
        // second tap after details are already open is ignored and no exception is thrown.
        if (nav.currentDestination?.getAction(R.id.action_purchase_history_dest_to_order_details_dest) == null) return
        nav.navigate(
            R.id.action_purchase_history_dest_to_order_details_dest,
            bundleOf("orderId" to orderId, "orderPurchaseType" to orderPurchaseType.orEmpty())
        )
    }

    companion object {
        /** The list's view model over the orders API of [retrofit]. */
        fun factory(retrofit: Retrofit): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // The application comes from the creation extras; checkNotNull throws if they do
                // not provide it.
                val context = checkNotNull(this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
                PurchaseHistoryViewModel(
                    interactor(retrofit),
                    PurchaseHistoryMapper(
                        context,
                        CustomerServiceFooterMapper(context, DefaultSpannableStringProvider()),
                        OrderStatusMapper(),
                        AppConfig.instance()
                    )
                )
            }
        }

        /**
         * Wires the orders API into the remote data source, then into the repository with its
         * details and tracking mappers. Each call builds new instances.
         */
        fun interactor(retrofit: Retrofit): MyOrdersInteractor = MyOrdersInteractor(
            MyOrdersRepository(
                MyOrdersRemoteDataSource(retrofit.create(MyOrdersApi::class.java)),
                MyOrderDetailsDataMapper(),
                MyOrderTrackingDataMapper()
            )
        )
    }
}
