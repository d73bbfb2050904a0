/*
 * Presents a bottom sheet where the user picks PayPal, Afterpay or a card for accelerated
 * checkout. onViewCreated builds the sheet's own PaymentMethodViewModel by hand and then shows
 * only the vendor buttons that the shared checkout view model reports as enabled. Vendor clicks go
 * to that view model, whose navigation events start PayPal through the bag view model, retry
 * Afterpay, open add-payment or show the card-expiration dialog. Any checkout returned by the bag,
 * Afterpay or sheet view models is pushed into the activity-scoped CheckoutSharedViewModel.
 * `viewModel` is lateinit, so setupViewModel must run before any observer touches it, which is why
 * the observers are registered in onViewCreated and onViewStateRestored.
 */
package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment

import app.core.HomeUseCaseProvider
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.ui.widget.AppConfig
import com.valvirex.bronga.databinding.BottomSheetPaymentMethodChooserBinding
import com.valvirex.bronga.domain.home.buy.checkout.afterpay.model.AfterpayButtonState
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.model.ShippingInfoUPS
import com.valvirex.bronga.domain.home.buy.checkout.paypal.model.PayPalButtonState
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment.PaymentMethodViewModel.PaymentMethodSheetNavigation
import com.valvirex.bronga.presentation.shared.BagViewModel
import com.valvirex.bronga.presentation.home.buy.bag.MyBagFragment
import com.valvirex.bronga.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.bronga.presentation.home.buy.checkout.afterpay.AfterpayViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.home.shell.ErrorHandlerDelegate
import ui.error.ErrorAwareFragment
import loading.LoadingListener
import loading.ProgressDelegate
import payment.PaymentOptionsViewModel
import app.ui.autoCleared
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.show
import accelerated.review.UpsUseCase
import billinginfo.GetBillingInfoUseCase
import billinginfo.SelectPaymentMethodUseCase
import billing.BillingInfoRemoteDataSource
import app.checkout.network.BillingInfoService
import cardtypes.CardTypeMapper
import afterpay.AfterpayCopyMapper
import checkout.chooser.CheckedAcceleratedUIMapper
import checkout.chooser.PaymentMethodChooserMapper
import checkout.chooser.PaymentMethodVendorButtonsMapper
import checkout.chooser.ShowOrHideAllAcceleratedUIMapper
import checkout.chooser.VendorAcceleratedUIMapper
import chooser.CardChooserItemMapper
import com.valvirex.bronga.R
import com.valvirex.bronga.common.forms.validations.card.CardValidatorImpl
import dialogs.CheckoutCardExpirationDialog
import featureconfig.FeatureConfig
import ui.error.ErrorRetryQueue
import bottomsheet.setupBottomSheetBehavior

/**
 * Loading and error-retry behaviour is delegated to ProgressDelegate and ErrorRetryQueue
 * instances, which supply attachLoadingView, showLoading, hideLoading and initErrorTriggers.
 */
class PaymentMethodChooserBottomSheetDialogFragment :
    BottomSheetDialogFragment(),
    ErrorAwareFragment by ErrorRetryQueue(),
    LoadingListener by ProgressDelegate(),
    ErrorHandlerDelegate {

    /**
     * Assigned only in setupViewModel, so reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: PaymentMethodViewModel
    private val checkoutViewModel: CheckoutSharedViewModel by activityViewModels()
    /**
     * Activity-scoped and built with the bag screen's factory, so this sheet and the bag share one
     * instance and its LiveData.
     */
    private val bagViewModel: BagViewModel by activityViewModels { MyBagFragment.bagViewModelFactory(requireContext()) }
    private val afterpayViewModel: AfterpayViewModel by activityViewModels()
    private val hostContext: Context by lazy { requireContext() }
    /**
     * Scoped to this fragment; the factory ignores modelClass and always returns a new
     * PaymentOptionsViewModel.
     */
    private val paymentOptionsViewModel: PaymentOptionsViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <U : ViewModel> create(modelClass: Class<U>): U {
                    return PaymentOptionsViewModel() as U
                }
            }
        )[PaymentOptionsViewModel::class.java]
    }
    private val appConfig: AppConfig by lazy { AppConfig.getInstance(requireContext()) }

    private val upsUseCase: UpsUseCase by lazy { HomeUseCaseProvider.upsUseCase() }

    private var binding: BottomSheetPaymentMethodChooserBinding by autoCleared()
    private lateinit var navController: NavController
    /**
     * Set only by the card button; onDestroy reads it to navigate to add-payment after the sheet
     * is gone.
     */
    private var shouldDismissOnDestroy = false
    /**
     * Set by onBagRefresh and cleared in onResume, so the loader shown for a bag refresh is hidden
     * when the user comes back.
     */
    private var shouldCloseOnResume = false

    private fun observeViewModels() {
        with(checkoutViewModel) {
            // Each checkout emission is sent to the sheet's view model together with the shared
            // model's current selected method, shipping address and pickup info.
            checkout.observe(viewLifecycleOwner) { checkout ->
                viewModel.setCheckoutInfo(
                    checkout,
                    selectedPaymentMethod,
                    shippingAddress,
                    pickupInfo
                )
            }

            // getContentIfNotHandled yields an event's content only once; only UpdateFailure shows
            // a message, and any other result is ignored.
            cardExpirationUpdates.observe(viewLifecycleOwner) { event ->
                when (val result = event.getContentIfNotHandled()) {
                    is CheckoutSharedViewModel.CardExpirationUpdateResult.UpdateFailure -> {
                        val message = getString(result.messageId)
                        showError(message)
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun observeBagViewModel() {
        with(bagViewModel) {
            displayLoader.observe(viewLifecycleOwner) { shouldDisplayLoader ->
                onDisplayLoader(shouldDisplayLoader)
            }

            checkoutRefreshEvent.observe(viewLifecycleOwner) {
                onBagRefresh()
            }

            // A refreshed checkout hides the loader, replaces the shared checkout and closes the
            // sheet.
            refreshedCheckout.observe(viewLifecycleOwner) { checkout ->
                onDisplayLoader(false)
                updateCheckoutInfoOrExpirationMessage(checkout)
                dismiss()
            }

            payPalError.observe(viewLifecycleOwner) {
                onPayPalError(it)
            }
        }
    }

    private fun observeAfterpayViewModel() {
        with(afterpayViewModel) {
            displayLoader.observe(viewLifecycleOwner) { shouldDisplayLoader ->
                onDisplayLoader(shouldDisplayLoader)
            }

            // As with the bag refresh, a successful Afterpay checkout updates the shared checkout
            // and closes the sheet.
            afterpayCheckout.observe(viewLifecycleOwner) { checkout ->
                updateCheckoutInfoOrExpirationMessage(checkout)
                dismiss()
            }

            afterpayError.observe(viewLifecycleOwner) { errorState ->
                showAfterpayError(errorState)
            }
        }
    }

    private fun observeViewModelEvents() {
        with(viewModel) {
            displayLoader.observe(viewLifecycleOwner) { shouldDisplayLoader ->
                onDisplayLoader(shouldDisplayLoader)
            }

            navigation.observe(viewLifecycleOwner) { navigation ->
                handleNavigation(navigation)
            }

            // Unlike the bag and Afterpay results, this update keeps the sheet open.
            updatedCheckout.observe(viewLifecycleOwner) { checkout ->
                updateCheckoutInfoOrExpirationMessage(checkout)
            }

            upsInformation.observe(viewLifecycleOwner) { ups ->
                updateUpsInformationWithPaypal(ups)
            }
        }
    }

    private fun setupPaymentButtons() {
        // The loader view must be attached before the first showLoading call from any observer.
        attachLoadingView(binding.paymentMethodChooserLoader.root)
        // Reads flags that setupViewModel sets just before this runs.
        if (paymentOptionsViewModel.payPalAvailable) {
            binding.buttonPaypal.show()
            binding.buttonPaypal.onDebouncedClick {
                paypalClicked()
            }
        } else {
            binding.buttonPaypal.hide()
        }
        if (paymentOptionsViewModel.afterpayAvailable) {
            binding.buttonAfterpay.show()
            binding.buttonAfterpay.onDebouncedClick {
                afterpayClicked()
            }
        } else {
            binding.buttonAfterpay.hide()
        }
        binding.confirmButton.onDebouncedClick {
            creditCardClicked()
        }
    }

    private fun creditCardClicked() {
        // The flag is set before dismiss so that onDestroy sends the user to add a payment method.
        shouldDismissOnDestroy = true
        dismiss()
    }

    private fun paypalClicked() {
        // The view model receives the vendor as a fixed string key, and its reply comes back
        // through the navigation LiveData.
        viewModel.onPaymentButtonClicked("PAY_PAL_BUTTON")
    }

    private fun afterpayClicked() {
        viewModel.onPaymentButtonClicked("AFTERPAY_BUTTON")
    }

    private fun setupViewModel() {
        val appConfig = AppConfig.getInstance(hostContext)
        // The !! throws a NullPointerException if the API client returns null for the service.
        val billingInfoRemoteDataSource = BillingInfoRemoteDataSource(appConfig.apiClient.create(BillingInfoService::class.java)!!)
        val cardTypeMapper = CardTypeMapper()
        val validator = CardValidatorImpl()

        // The factory ignores modelClass. The validator and cardTypeMapper are shared, while each
        // mapper that needs one gets its own CardChooserItemMapper.
        val paymentFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <U : ViewModel> create(modelClass: Class<U>): U {
                return PaymentMethodViewModel(
                    GetBillingInfoUseCase(billingInfoRemoteDataSource),
                    SelectPaymentMethodUseCase(billingInfoRemoteDataSource),
                    CardChooserItemMapper(cardTypeMapper),
                    cardTypeMapper,
                    validator,
                    upsUseCase,
                    PaymentMethodChooserMapper(
                        hostContext,
                        CheckedAcceleratedUIMapper(CardChooserItemMapper(cardTypeMapper)),
                        PaymentMethodVendorButtonsMapper(hostContext, AfterpayCopyMapper()),
                        VendorAcceleratedUIMapper(),
                        ShowOrHideAllAcceleratedUIMapper(),
                        validator
                    )
                ) as U
            }
        }

        // Fragment-scoped; when the fragment's ViewModelStore already holds an instance, it is
        // returned and the factory is not called again.
        viewModel = ViewModelProvider(
            this,
            paymentFactory
        )[PaymentMethodViewModel::class.java]

        // Only the exact enabled states count; any other PayPal or Afterpay button state hides
        // that button in setupPaymentButtons.
        paymentOptionsViewModel.payPalAvailable = checkoutViewModel.payPalButtonState == PayPalButtonState.ShowEnabledPayPalButton
        val buttonState = checkoutViewModel.afterpayButtonState
        paymentOptionsViewModel.afterpayAvailable = buttonState == AfterpayButtonState.ShowEnabledAfterpayButton
    }

    private fun updateCheckoutInfoOrExpirationMessage(checkout: Checkout) {
        checkoutViewModel.updateCheckout(checkout)
    }

    private fun showAfterpayError(afterpayErrorState: AfterpayViewModel.AfterpayErrorState) {
        val message = getString(afterpayErrorState.message)
        showError(message)
    }

    /**
     * The message is set on the binding and announced for accessibility; both are skipped once
     * the view is gone.
     */
    private fun showError(message: String) {
        // Returning when the view is null keeps the auto-cleared binding from being read after the
        // view is destroyed.
        val root = view ?: return
        binding.messageView.showMessage(message)
        root.announceForAccessibility(message)
    }

    /**
     * Navigation values not matched below are ignored.
     */
    private fun handleNavigation(navigation: PaymentMethodSheetNavigation) {
        when (navigation) {
            PaymentMethodSheetNavigation.TemporaryAccountLockedAction -> {
                // Starts PayPal checkout with the return URL string from FeatureConfig; a failure
                // hides the loader and shows the message through onPayPalError.
                bagViewModel.startPayPalCheckout(getString(FeatureConfig.getInstance().urls.checkoutPaypalReturn), ::onPayPalError)
            }

            PaymentMethodSheetNavigation.AccessDeniedAction -> {
                afterpayViewModel.retry()
            }

            PaymentMethodSheetNavigation.AccountLockedAction -> {
                navigateToAddPayment()
            }

            is PaymentMethodSheetNavigation.ShowUpdateCardExpiration -> {
                showUpdateCardExpiration(navigation)
            }

            else -> Unit
        }
    }

    private fun navigateToAddPayment() {
        checkoutViewModel.navigateToAddPaymentMethod()
    }

    private fun showUpdateCardExpiration(
        action: PaymentMethodSheetNavigation.ShowUpdateCardExpiration
    ) {
        // The dialog hands back the card id, new expiration date and CVV, which go to
        // updateCardCallback.
        CheckoutCardExpirationDialog.show(
            hostContext,
            action.cardId,
            hostContext.getString(action.messageId),
            action.cardNumber,
            action.expirationDate
        ) { cardId, expirationDate, cvv ->
            updateCardCallback(cardId, expirationDate, cvv)
        }
    }

    private fun updateCardCallback(
        cardId: String?,
        expirationDate: String,
        cvv: String
    ) {
        // A null card id cannot be updated, so the dialog's result is dropped.
        cardId ?: return
        // The shared view model toggles this sheet's loader through the callback while the update
        // runs.
        checkoutViewModel.updateCardExpiration(cardId, expirationDate, cvv) { shouldDisplayLoader ->
            onDisplayLoader(shouldDisplayLoader)
        }
    }

    private fun onDisplayLoader(shouldDisplayLoader: Boolean) {
        if (shouldDisplayLoader) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    private fun onPayPalError(message: String) {
        onDisplayLoader(false)
        showError(message)
    }

    private fun onBagRefresh() {
        // The loader stays up until refreshedCheckout arrives, an error arrives, or onResume runs
        // with shouldCloseOnResume set.
        onDisplayLoader(true)
        shouldCloseOnResume = true
        val message = getString(R.string.error_try_again)
        // The shared retry string is passed in as the message for a failed refresh, which is then
        // shown like a PayPal error.
        bagViewModel.refreshCheckout(message) {
            onPayPalError(it)
        }
    }

    private fun updateUpsInformationWithPaypal(ups: ShippingInfoUPS) {
        bagViewModel.updateUpsInformation(ups)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetPaymentMethodChooserBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so navigation to add-payment starts only once the sheet has
        // been torn down.
        if (shouldDismissOnDestroy) {
            val extras = Bundle().apply {
                // Extras mark the add-payment screen as opened via this flow for a guest or new
                // user.
                putBoolean("fromGuestOrNewUser", true)
            }
            checkoutViewModel.navigateToAddPaymentMethodNoReturn(extras)
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the loader shown before leaving for the bag refresh flow
        if (shouldCloseOnResume) {
            shouldCloseOnResume = false
            onDisplayLoader(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()
        (view.parent as View).let { v ->
            val behavior = BottomSheetBehavior.from(v)
            // The peek height is set to the full device screen height in pixels, so the sheet
            // opens at its full content height instead of a partial peek.
            behavior.isFitToContents = true
            behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        }
        // Order matters: the view model and availability flags are set before the buttons read
        // them, and both come before the observers that use viewModel.
        setupBottomSheetBehavior(this, binding.root)
        setupViewModel()
        setupPaymentButtons()
        observeViewModelEvents()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Registered here with viewLifecycleOwner, after onViewCreated has already assigned
        // viewModel.
        observeViewModels()
        observeBagViewModel()
        observeAfterpayViewModel()
        // Error retries are wired only for the sheet's view model and the shared checkout view
        // model, not for the bag or Afterpay ones.
        initErrorTriggers(listOf(viewModel, checkoutViewModel), viewLifecycleOwner)
    }
}
