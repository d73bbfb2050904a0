/*
 * Shows a bottom sheet where the shopper picks a payment method during accelerated checkout: a
 * saved card, PayPal or Afterpay. A fragment-scoped PaymentMethodViewModel, built here by hand
 * from billing-info use cases and mappers, turns checkout data into chooser items for a child
 * ChooserListFragment and emits navigation events that this fragment dispatches. Three
 * activity-scoped view models link the sheet to the rest of checkout. CheckoutSharedViewModel
 * supplies the checkout, address, pickup and button states and receives the updated checkout,
 * BagViewModel runs PayPal, and AfterpayViewModel runs Afterpay. onViewCreated must create
 * viewModel before onViewStateRestored registers the observers and error triggers that read it.
 */
package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment

import app.core.HomeUseCaseProvider
import pagetracking.PageConfigAware
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import billing.BillingInfoRemoteDataSource
import app.checkout.network.BillingInfoService
import billinginfo.GetBillingInfoUseCase
import billinginfo.SelectPaymentMethodUseCase
import bottomnav.BottomNavBarFragmentDirections
import afterpay.AfterpayCopyMapper
import cardtypes.CardTypeMapper
import checkout.chooser.CheckedAcceleratedUIMapper
import checkout.chooser.PaymentMethodChooserMapper
import checkout.chooser.PaymentMethodVendorButtonsMapper
import checkout.chooser.ShowOrHideAllAcceleratedUIMapper
import checkout.chooser.VendorAcceleratedUIMapper
import chooser.CardChooserItemMapper
import com.valvirex.bronga.R
import com.valvirex.bronga.common.forms.validations.card.CardValidatorImpl
import app.ui.widget.AppConfig
import com.valvirex.bronga.databinding.BottomSheetPaymentMethodBinding
import com.valvirex.bronga.domain.home.buy.checkout.afterpay.model.AfterpayButtonAndCopyStates
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.model.ShippingInfoUPS
import com.valvirex.bronga.presentation.shared.BagViewModel
import com.valvirex.bronga.presentation.home.buy.bag.MyBagFragment
import com.valvirex.bronga.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.bronga.presentation.home.buy.checkout.afterpay.AfterpayViewModel
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.ChooserListFragment
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dialogs.CheckoutCardExpirationDialog
import ui.error.ErrorAwareFragment
import ui.error.ErrorRetryQueue
import app.ui.autoCleared
import app.ui.hide
import app.ui.show
import featureconfig.FeatureConfig
import loading.LoadingListener
import loading.ProgressDelegate
import app.screens.PaymentPage
import pagetracking.PageConfigDelegate
import bottomsheet.setupBottomSheetBehavior
import accelerated.review.UpsUseCase

/**
 * Row clicks arrive through ChooserListFragment.Listener, while error retry, loading display and
 * page tracking come from delegate objects created with each fragment instance.
 */
class PaymentMethodBottomSheetDialogFragment : BottomSheetDialogFragment(),
    ChooserListFragment.Listener,
    ErrorAwareFragment by ErrorRetryQueue(),
    LoadingListener by ProgressDelegate(),
    PageConfigAware by PageConfigDelegate() {

    /**
     * Lazy, so requireContext runs on first use after the fragment is attached rather than at
     * construction, when no context exists yet.
     */
    private val fragmentContext: Context by lazy { requireContext() }
    private val appConfig: AppConfig by lazy { AppConfig.getInstance(fragmentContext) }
    /**
     * activityViewModels returns the instance owned by the activity, so this sheet sees the same
     * checkout state as the other checkout screens in that activity.
     */
    private val checkoutSharedViewModel: CheckoutSharedViewModel by activityViewModels()
    /**
     * The factory comes from MyBagFragment, so whichever screen creates the bag view model first
     * builds it the same way.
     */
    private val bagViewModel: BagViewModel by activityViewModels { MyBagFragment.bagViewModelFactory(requireContext()) }
    private val afterpayViewModel: AfterpayViewModel by activityViewModels()
    private val upsUseCase by lazy { HomeUseCaseProvider.upsUseCase() }
    private var binding by autoCleared<BottomSheetPaymentMethodBinding>()

    /**
     * Assigned only in initViewModel. onDestroy reads it only when dismissRequested is set, and
     * that flag is set only by a navigation event from this view model, so it is initialised by
     * then.
     */
    private lateinit var viewModel: PaymentMethodViewModel
    private lateinit var navController: NavController
    /**
     * Raised when PayPal checkout starts with the loader shown. The next onResume hides the loader
     * and clears the flag.
     */
    private var checkoutPending = false
    /**
     * Set only by the view model's Dismiss event. The close button, swipe-down and
     * successful-checkout dismissals leave it false, so onDestroy skips the shared-view-model
     * notifications for them.
     */
    private var dismissRequested = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetPaymentMethodBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (dismissRequested) {
            checkoutSharedViewModel.onPaymentSheetDismissed()
            // The add-payment-method navigation is triggered only after the sheet is actually
            // destroyed, and only when the view model recorded a request for a new card.
            if (viewModel.isNewCardRequested) checkoutSharedViewModel.navigateToAddPaymentMethod()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume after starting PayPal does this, because the flag is cleared here.
        if (checkoutPending) {
            checkoutPending = false
            onDisplayLoader(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()

        (view.parent as View).let {
            BottomSheetBehavior.from(it).apply {
                // skipCollapsed together with a peek height equal to the full display height makes
                // the sheet open fully expanded and hide rather than stop at a collapsed state
                // when dragged down.
                skipCollapsed = true
                peekHeight = Resources.getSystem().displayMetrics.heightPixels
            }
        }

        setupBottomSheetBehavior(this, binding.root)
        // setupLayout attaches the loading view before any observer can call showLoading, and
        // initViewModel must run before initObservers reads viewModel.
        setupLayout()
        initViewModel()
        initObservers()

        setPageConfig(lifecycle, PaymentPage)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // onViewStateRestored runs after onViewCreated, so viewModel exists when these observers
        // and the error triggers are registered.
        observeCheckoutSharedViewModel()
        observeBagViewModel()
        observeAfterpayViewModel()
        // Errors from both this sheet's view model and the shared checkout view model are routed
        // through the delegated error queue, whose retry calls end up in retry below.
        initErrorTriggers(listOf(viewModel, checkoutSharedViewModel), viewLifecycleOwner)
    }

    private fun initViewModel() {
        val config = AppConfig.getInstance(fragmentContext)
        val billingInfoService = config.apiClient.create(BillingInfoService::class.java)
        // The `!!` throws if create returns null.
        val billingInfoRemoteDataSource = BillingInfoRemoteDataSource(billingInfoService!!)
        val getBillingInfoUseCase = GetBillingInfoUseCase(billingInfoRemoteDataSource)
        // Both use cases share one remote data source, and one card type mapper and validator are
        // passed both to the chooser mapper and to the view model.
        val selectPaymentMethodUseCase = SelectPaymentMethodUseCase(billingInfoRemoteDataSource)
        val cardTypeMapper = CardTypeMapper()
        val cardChooserItemMapper = CardChooserItemMapper(cardTypeMapper)
        val cardValidator = CardValidatorImpl()
        val paymentMethodChooserMapper = PaymentMethodChooserMapper(
            fragmentContext,
            CheckedAcceleratedUIMapper(cardChooserItemMapper),
            PaymentMethodVendorButtonsMapper(fragmentContext, AfterpayCopyMapper()),
            VendorAcceleratedUIMapper(),
            ShowOrHideAllAcceleratedUIMapper(),
            cardValidator
        )
        // The factory ignores modelClass and always builds PaymentMethodViewModel. The unchecked
        // cast holds because it is only ever requested with that class.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return PaymentMethodViewModel(
                    getBillingInfoUseCase,
                    selectPaymentMethodUseCase,
                    cardChooserItemMapper,
                    cardTypeMapper,
                    cardValidator,
                    upsUseCase,
                    paymentMethodChooserMapper
                ) as T
            }

        }
        // The instance is scoped to this fragment, so the factory is used only when no instance
        // exists yet. On re-creation the dependencies built above are discarded and the existing
        // view model is kept.
        viewModel = ViewModelProvider(this, factory)[PaymentMethodViewModel::class.java]
    }

    private fun onDisplayLoader(shouldDisplayLoader: Boolean) {
        // The view model, the bag and Afterpay all drive this one loader, so the most recent call
        // decides whether it is visible.
        if (shouldDisplayLoader) showLoading() else hideLoading()
    }

    /**
     * PayPal success pushes the checkout into the shared view model and closes the sheet. The `!!`
     * throws if a null checkout is emitted.
     */
    private fun onCheckoutReady(checkout: Checkout?) {
        onDisplayLoader(false)
        updateCheckoutInfoOrExpirationMessage(checkout!!)
        dismiss()
    }

    private fun onPayPalError(message: String) {
        onDisplayLoader(false)
        showMessage(message)
    }

    private fun initOrUpdateCardChooserList(chooserItems: List<ChooserItem>) {
        // After re-creation the child fragment manager restores the list fragment, so it is found
        // here and updated in place instead of being replaced.
        val chooserList =
            childFragmentManager.findFragmentById(binding.fragmentContainer.id) as? ChooserListFragment
        if (chooserList == null) {
            childFragmentManager.commit {
                replace(
                    binding.fragmentContainer.id,
                    ChooserListFragment.newInstance(chooserItems)
                )
            }
        } else {
            chooserList.updateItems(chooserItems)
        }
    }

    private fun updateUpsInformationWithPaypal(shippingInfoUPS: ShippingInfoUPS) {
        bagViewModel.updateUpsInformation(shippingInfoUPS)
    }

    /**
     * Reached from the view model's TemporaryAccountLockedAction event and from the bag's
     * payPalCheckoutRequested.
     */
    private fun startPayPalCheckout() {
        onDisplayLoader(true)
        checkoutPending = true
        // Hands the bag view model a snapshot of the current accelerated-checkout state: the
        // checkout (possibly null), shipping method, address and pickup info.
        bagViewModel.setCheckoutSource(
            checkoutSharedViewModel.run {
                BagViewModel.CheckoutSource.AcceleratedCheckout(
                    checkout.value,
                    selectedShippingMethod,
                    shippingAddress,
                    pickupInfo
                )
            }
        )
        val returnUrl = getString(FeatureConfig.getInstance().urls.checkoutPaypalReturn)
        bagViewModel.startPayPalCheckout(returnUrl, ::onPayPalError)
    }

    private fun initObservers() {
        viewModel.run {
            // Observers are bound to viewLifecycleOwner, so they are removed when the view is
            // destroyed, and the view model's values are re-delivered to the new view.
            displayLoader.observe(viewLifecycleOwner, ::onDisplayLoader)
            chooserItems.observe(viewLifecycleOwner, ::initOrUpdateCardChooserList)
            navigation.observe(viewLifecycleOwner, ::handleNavigation)
            updatedCheckout.observe(viewLifecycleOwner, ::updateCheckoutInfoOrExpirationMessage)
            upsInformation.observe(viewLifecycleOwner, ::updateUpsInformationWithPaypal)
            cardMemberExclusiveBanner.observe(viewLifecycleOwner) { cardBannerState ->
                onCardMemberBanner(cardBannerState)
            }
        }
    }

    private fun onCardMemberBanner(cardBannerState: CheckoutSharedViewModel.CardMemberExclusiveBannerState) {
        if (cardBannerState is CheckoutSharedViewModel.CardMemberExclusiveBannerState.ShowBanner) {
            binding.messageView.run {
                showMessage(cardBannerState.message)
                setMessageColor(2131099951)
            }
            binding.messageView.show()
        } else {
            binding.messageView.hide()
        }
    }

    private fun updateCheckoutInfoOrExpirationMessage(checkout: Checkout) {
        checkoutSharedViewModel.updateCheckout(checkout)
    }

    /**
     * Retry and AccessDeniedAction both retry Afterpay. Subtypes not listed fall through to Unit.
     */
    private fun handleNavigation(navigation: PaymentMethodViewModel.PaymentMethodSheetNavigation) =
        when (navigation) {
            PaymentMethodViewModel.PaymentMethodSheetNavigation.Dismiss -> dismissSheet()
            PaymentMethodViewModel.PaymentMethodSheetNavigation.RefreshBag -> refreshBagState()
            PaymentMethodViewModel.PaymentMethodSheetNavigation.Retry -> onAfterpayRetry()
            PaymentMethodViewModel.PaymentMethodSheetNavigation.NavigateToDestination -> navigateToDestination()
            PaymentMethodViewModel.PaymentMethodSheetNavigation.TemporaryAccountLockedAction -> startPayPalCheckout()
            PaymentMethodViewModel.PaymentMethodSheetNavigation.AccessDeniedAction -> onAfterpayRetry()
            is PaymentMethodViewModel.PaymentMethodSheetNavigation.ShowUpdateCardExpiration ->
                showUpdateCardExpirationDialog(navigation)
            else -> Unit
        }

    private fun onAfterpayCheckoutReady(checkout: Checkout?) {
        updateCheckoutInfoOrExpirationMessage(checkout!!)
        dismiss()
    }

    private fun showAfterpayError(afterpayErrorState: AfterpayViewModel.AfterpayErrorState) {
        // The error state carries a string resource id, not text.
        showMessage(getString(afterpayErrorState.message))
    }

    /**
     * On every checkout change, reads the shared view model's current PayPal and Afterpay button
     * states, backorder flag, selected method, address and pickup info, and passes them with the
     * checkout to the sheet's view model. The `!!` throws on a null checkout.
     */
    private fun onCheckoutInfoUpdated(checkout: Checkout?) {
        checkoutSharedViewModel.run {
            viewModel.setPaymentButtons(payPalButtonState, AfterpayButtonAndCopyStates(afterpayButtonState, afterpayCopyState), hasBackorderCartItem)
        }
        viewModel.setCheckoutInfo(
            checkout!!,
            checkoutSharedViewModel.selectedPaymentMethod,
            checkoutSharedViewModel.shippingAddress,
            checkoutSharedViewModel.pickupInfo
        )
    }

    private fun observeCheckoutSharedViewModel() {
        checkoutSharedViewModel.run {
            checkout.observe(viewLifecycleOwner) { checkoutInfo -> onCheckoutInfoUpdated(checkoutInfo) }
            cardExpirationUpdates.observe(viewLifecycleOwner) { event ->
                val result = event.getContentIfNotHandled()
                if (result is CheckoutSharedViewModel.CardExpirationUpdateResult.UpdateFailure) {
                    showMessage(getString(result.messageId))
                }
            }
        }
    }

    private fun observeBagViewModel() {
        bagViewModel.run {
            displayLoader.observe(viewLifecycleOwner, ::onDisplayLoader)
            payPalCheckoutRequested.observe(viewLifecycleOwner) { startPayPalCheckout() }
            payPalCheckoutResult.observe(viewLifecycleOwner) { checkout -> onCheckoutReady(checkout) }
            payPalError.observe(viewLifecycleOwner, ::onPayPalError)
        }
    }

    private fun observeAfterpayViewModel() {
        afterpayViewModel.run {
            displayLoader.observe(viewLifecycleOwner, ::onDisplayLoader)
            afterpayCheckout.observe(viewLifecycleOwner) { checkout -> onAfterpayCheckoutReady(checkout) }
            afterpayError.observe(viewLifecycleOwner, ::showAfterpayError)
        }
    }

    private fun setupLayout() {
        attachLoadingView(binding.paymentMethodLoader.root)
        binding.paymentMethodsHeader.run {
            // Plain dismiss, not dismissSheet, so closing from the header does not notify the
            // shared view model.
            setCloseClickListener { dismiss() }
            setTitle(getString(R.string.bottom_sheet_payment_method_title))
        }
    }

    private fun showMessage(message: String) {
        binding.messageView.showMessage(message)
        // Screen readers also announce the message, because the message view may appear without
        // taking focus.
        view?.announceForAccessibility(message)
    }

    private fun dismissSheet() {
        dismissRequested = true
        dismiss()
    }

    private fun onAfterpayRetry() {
        afterpayViewModel.retry()
    }

    private fun navigateToDestination() {
        // Navigates to the home tab, whose path comes from a feature-config string resource.
        val tab = getString(FeatureConfig.getInstance().urls.homePath)
        val directions = BottomNavBarFragmentDirections.actionToDestination(tab)
        navController.navigate(directions)
    }

    private fun refreshBagState() {
        bagViewModel.refreshBag()
    }

    private fun showUpdateCardExpirationDialog(
        showUpdateCardExpirationDialog: PaymentMethodViewModel.PaymentMethodSheetNavigation.ShowUpdateCardExpiration
    ) {
        CheckoutCardExpirationDialog.show(
            fragmentContext,
            showUpdateCardExpirationDialog.cardId,
            fragmentContext.getString(showUpdateCardExpirationDialog.messageId),
            showUpdateCardExpirationDialog.cardNumber,
            showUpdateCardExpirationDialog.expirationDate,
            ::updateCardCallback
        )
    }

    /**
     * A null card id is ignored, so no update or loader runs.
     */
    private fun updateCardCallback(cardId: String?, expirationDate: String, cvv: String) {
        cardId?.let {
            checkoutSharedViewModel.updateCardExpiration(it, expirationDate, cvv, ::onDisplayLoader)
        }
    }

    override fun retry() {
        viewModel.retry()
    }

    /** A saved card's row, or the PayPal or Afterpay button of the list's vendor buttons row. */
    override fun selectCard(id: String) {
        // These two ids mark the vendor buttons row. Any other id is treated as a saved card's id.
        if (id == "PAY_PAL_BUTTON" || id == "AFTERPAY_BUTTON") viewModel.onPaymentButtonClicked(id) else viewModel.selectCard(id)
    }

    override fun showOrHideAll() {
        viewModel.showOrHideAll()
    }

    /**
     * navigationFrom is not used. Every back request goes to the view model.
     */
    override fun navigateBack(navigationFrom: String) {
        viewModel.navigateBack()
    }
}
