/*
 * Lets the shopper cancel some lines of an order, or the whole order, from the details passed in
 * ARG_ORDER_DETAILS. The view model comes from a factory given to the constructor, or else from
 * the companion's factory built on Retrofit and a local access token chain. Its LiveData fill
 * CancelItemsAdapter and drive the steps. Navigation.Confirm calls cancelOrder, a true confirmed
 * value calls startCancellation with all lines, a completed event calls navigateToDone, and Back
 * or Done pops the screen. A timeout event disables both cancel buttons and marks the lines.
 */
package com.valvirex.bronga.presentation.home.profile.account.myorders.cancel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import auth.token.LocalAccessTokenProvider
import app.core.AppDependencies
import cancelmapper.CancelItemMapper
import com.valvirex.bronga.R
import com.valvirex.bronga.config.AppContainer
import com.valvirex.bronga.databinding.FragmentCancelItemsBinding
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsParcelable
import localtoken.LocalAccessTokenUseCase
import myorders.mapping.MyOrderDetailsParcelableMapper
import orders.OrdersAnalyticsImpl
import orders.PurchaseHistoryFragment
import retrofit2.Retrofit
import tokenrepository.LocalAccessTokenRepositoryImpl

/**
 * Cancelling lines of one order (argument [ARG_ORDER_DETAILS], opened from the order's details): each line is picked
 * with a reason, then the selected lines or the whole order are cancelled while the order's cancellation window is open.
 */
class CancelItemsFragment(
    private val viewModelFactory: ViewModelProvider.Factory? = null
) : Fragment() {

    /**
     * A factory passed to the constructor is used unchanged. Either way the lambda runs at the
     * first read of viewModel, after the fragment has a context.
     */
    private val viewModel: CancelItemsSharedViewModel by viewModels {
        viewModelFactory ?: factory(AppContainer.getInstance(requireContext()).retrofit(), LocalAccessTokenUseCase(
            LocalAccessTokenRepositoryImpl(LocalAccessTokenProvider(AppDependencies.provideLocalAccessTokenServiceManager()))))
    }
    /**
     * Cleared in onDestroyView, so code that may run later checks it for null.
     */
    private var binding: FragmentCancelItemsBinding? = null
    private val adapter = CancelItemsAdapter()
    /**
     * Set at the start of onViewCreated. window and every click handler read it, so none may run
     * earlier.
     */
    private lateinit var details: MyOrderDetailsParcelable

    /**
     * A missing window limit becomes an empty string before it reaches the view model.
     */
    private val window: String get() = details.cancellationWindowLimit.orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentCancelItemsBinding.inflateView(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! throws if the argument is missing or of another type. This must run before
        // anything that reads details.
        details = BundleCompat.getParcelable(requireArguments(), ARG_ORDER_DETAILS, MyOrderDetailsParcelable::class.java)!!
        // The observers below capture this local binding, so each uses the view it was registered
        // with.
        val binding = binding ?: return
        binding.titleView.setText(R.string.cancel_items_title)
        binding.subtitleView.text = getString(R.string.my_orders_details_visual_order, details.id)
        binding.itemsList.layoutManager = LinearLayoutManager(requireContext())
        binding.itemsList.adapter = adapter
        binding.firstButton.setText(R.string.cancel_items_cancel_selected)
        binding.firstButton.setOnClickListener {
            val selected = adapter.selectedItems()
            // With nothing picked, the tap does nothing. false means only the given lines, not the
            // whole order.
            if (selected.isNotEmpty()) viewModel.onCancelRequested(window, false, selected, details.id)
        }
        binding.secondButton.setText(R.string.cancel_items_cancel_order)
        // true with every line, whatever is picked.
        binding.secondButton.setOnClickListener { viewModel.onCancelRequested(window, true, adapter.items, details.id) }
        // This screen uses three of the four buttons.
        binding.thirdButton.isVisible = false
        binding.fourthButton.setText(R.string.cancel)
        binding.fourthButton.setOnClickListener { viewModel.navigateBack() }

        viewModel.getCancelItemsEvents().observe(viewLifecycleOwner) { adapter.items = it }
        viewModel.getPaymentDetailsEvents().observe(viewLifecycleOwner) { adapter.payments = it }
        viewModel.getLoadingEvents().observe(viewLifecycleOwner) { binding.loaderBinding.root.isVisible = it }
        // Navigation and timeout events are handed to ref objects built on this fragment, one of
        // each per view.
        HandleButtonCancelSelectedItemsRef(this).let { ref -> viewModel.getNavigation().observe(viewLifecycleOwner) { ref.invoke(it) } }
        UpdateUiBasedOnCancellationTimeRef(this).let { ref -> viewModel.getTimeoutExpired().observe(viewLifecycleOwner) { ref.invoke(it) } }
        // Only a true value starts the cancellation. It passes every line and the cancel order
        // label.
        viewModel.getConfirmed().observe(viewLifecycleOwner) { if (it) viewModel.startCancellation(getString(R.string.cancel_items_cancel_order), adapter.items) }
        // Any completion value leads to the done navigation.
        viewModel.getCompletedEvents().observe(viewLifecycleOwner) { viewModel.navigateToDone() }
        // An error replaces the order subtitle with the error's text.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { binding.subtitleView.text = it.error.toString() }
        // Starts hidden until the loading events say otherwise.
        loaderBindingHidden(binding)
        // Loads only on first creation. After recreation the view model still holds the data, and
        // its LiveData give it to the new observers.
        if (savedInstanceState == null) viewModel.loadOrderDetails(details)
        // Runs on every view creation, so the window is checked again, for example after returning
        // to this screen.
        viewModel.checkTimeout(window)
    }

    private fun loaderBindingHidden(binding: FragmentCancelItemsBinding) {
        binding.loaderBinding.root.isVisible = false
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun handleButtonCancelSelectedItems(navigation: CancelItemsSharedViewModel.Navigation) {
        when (navigation) {
            // A missing etag is sent as an empty string.
            CancelItemsSharedViewModel.Navigation.Confirm -> viewModel.cancelOrder(window, details.id, details.etag.orEmpty())
            // Both Back and Done just leave the screen.
            CancelItemsSharedViewModel.Navigation.Back, CancelItemsSharedViewModel.Navigation.Done -> findNavController().popBackStack()
        }
    }

    private fun updateUiBasedOnCancellationTime(isTimeoutExpired: Boolean) {
        // Does nothing once the view is gone, although the event may still arrive.
        val binding = binding ?: return
        adapter.isTimeoutExpired = isTimeoutExpired
        binding.firstButton.isEnabled = !isTimeoutExpired
        binding.secondButton.isEnabled = !isTimeoutExpired
        // The subtitle changes only on expiry and is not restored when the value is false.
        if (isTimeoutExpired) binding.subtitleView.setText(R.string.cancel_items_window_closed)
    }

    companion object {
        const val ARG_ORDER_DETAILS = "orderDetails"

        /**
         * Entry points to the private handlers for callers that hold the fragment, not this
         * instance.
         */
        fun handleButtonCancelSelectedItems(fragment: CancelItemsFragment, navigation: CancelItemsSharedViewModel.Navigation) =
            fragment.handleButtonCancelSelectedItems(navigation)

        fun updateUiBasedOnCancellationTime(fragment: CancelItemsFragment, isTimeoutExpired: Boolean) =
            fragment.updateUiBasedOnCancellationTime(isTimeoutExpired)

        /**
         * Builds the view model from new mappers, the orders interactor from
         * PurchaseHistoryFragment, analytics, the token use case and the profile feature flags.
         */
        fun factory(retrofit: Retrofit, localAccessTokenUseCase: LocalAccessTokenUseCase): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                CancelItemsSharedViewModel(MyOrderDetailsParcelableMapper(), CancelItemMapper(), PurchaseHistoryFragment.interactor(retrofit),
                    OrdersAnalyticsImpl(AppDependencies.provideAnalyticsService()), localAccessTokenUseCase, AppDependencies.provideProfileFeatureFlags())
            }
        }
    }
}
