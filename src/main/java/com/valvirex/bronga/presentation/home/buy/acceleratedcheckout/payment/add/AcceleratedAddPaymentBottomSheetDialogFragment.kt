/*
 * Bottom sheet that collects a new payment card, and optionally a separate billing address, during
 * accelerated checkout, then writes the updated checkout back to the activity-scoped
 * CheckoutSharedViewModel. It hosts a FormPaymentCardFragment and a FormAddressFragment as child
 * fragments. The save button goes to AcceleratedAddPaymentViewModel, whose submit events make this
 * fragment submit those forms, and the forms answer through onPaymentCardSubmitted and
 * onAddressSubmitted. Submitted values feed both that view model and a fragment-scoped
 * PaymentCardFormViewModel, which for a signed-in shopper is driven once the checkout result
 * arrives. Loading, error retry and page tracking are handed to ProgressDelegate, ErrorRetryQueue
 * and PageConfigDelegate.
 */
package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment.add

import app.core.HomeUseCaseProvider
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.ResultListener
import app.analytics.ScrollableContent
import app.bag.checkout.CheckoutCardMapper
import app.checkout.mapping.CheckoutAddressMapper
import paymentui.AcceleratedAddPaymentUIMapper
import viewstate.CheckoutViewState
import featureflags.FeatureFlagHelper
import app.home.shell.ErrorHandlerDelegate
import app.insets.InsetsConfigurator
import loading.LoadingListener
import loading.ProgressDelegate
import app.tracking.InteractionTracker
import analytics.FSPageConfig
import pagetracking.PageConfigDelegate
import performance.FeatureFlagLoadTimeFlags
import app.screens.AddPaymentPage
import app.tracking.Interaction
import app.transitions.beginTransitionForViews
import app.ui.LifecycleHelper
import app.ui.onDebouncedClick
import app.view.util.focusFirstTextInputError
import ui.error.ErrorAwareFragment
import ui.error.ErrorHandler
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorRetryQueue
import com.valvirex.bronga.R
import com.valvirex.bronga.common.forms.validations.card.CardValidatorImpl
import app.ui.widget.AppConfig
import com.valvirex.bronga.databinding.BottomSheetDialogAcceleratedAddPaymentBinding
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment.add.AcceleratedAddPaymentViewModel.Navigation
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment.add.AcceleratedAddPaymentViewModel.NewShippingAddressState
import com.valvirex.bronga.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.bronga.presentation.home.profile.account.address.form.FormAddressFragment
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddress
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddressFieldHints
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormPaymentCard
import com.valvirex.bronga.presentation.home.profile.account.paymentcard.FormPaymentCardFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.core.AppDependencies
import app.core.RepositoryRegistry
import app.payment.methods.PaymentMethodsInteractor
import kotlinx.coroutines.launch
import mapper.PaymentCardMapper
import paymentcard.form.PaymentCardFormViewModel

/**
 * Besides its own view model, the sheet acts as listener for both child forms, so their submit and
 * error callbacks land in the override methods at the end of the class.
 */
internal class AcceleratedAddPaymentBottomSheetDialogFragment :
    BottomSheetDialogFragment(),
    ErrorAwareFragment,
    LoadingListener,
    FormPaymentCardFragment.Listener,
    ScrollableContent,
    ResultListener,
    ErrorHandlerDelegate {

    // region DI

    private val fragmentContext: Context by lazy { requireContext() }

    /**
     * Resolved on first use, which first happens through the tracker fields when viewState emits,
     * so the fragment is attached by then.
     */
    private val appConfig: AppConfig by lazy { AppConfig.getInstance(requireContext()) }

    /**
     * Set in onCreateView; read only through binding, which throws if it is accessed before
     * inflation.
     */
    private var _binding: BottomSheetDialogAcceleratedAddPaymentBinding? = null

    private val binding: BottomSheetDialogAcceleratedAddPaymentBinding
        get() = _binding!!

    /**
     * Shared with the activity, so the checkout it holds and the directions it carries outlive
     * this sheet.
     */
    private val checkoutSharedViewModel: CheckoutSharedViewModel by activityViewModels()

    /**
     * Assigned in setupViewModel, which onViewCreated calls after setupViews; the click lambdas
     * read it only when tapped, so that order is enough.
     */
    private lateinit var viewModel: AcceleratedAddPaymentViewModel

    /** The card form's saving side: a signed-in shopper's new card is kept in their account's payment methods. */
    private val paymentCardFormViewModel: PaymentCardFormViewModel by viewModels {
        // Created on first access, which is the observer registration in observeViewModel, and
        // scoped to this fragment rather than the activity.
        viewModelFactory {
            initializer {
                PaymentCardFormViewModel(
                    PaymentMethodsInteractor(RepositoryRegistry.paymentMethodsRepository, RepositoryRegistry.paymentMethodsHeadlessRepository),
                    HomeUseCaseProvider.valueCenterFlagUseCase,
                    PaymentCardMapper(),
                    HomeUseCaseProvider.creditCardVaultEntriesUseCase,
                    AppDependencies.provideProfileFeatureFlags(),
                    HomeUseCaseProvider.accountUseCase
                )
            }
        }
    }

    /**
     * Starts and ends the screen-load interaction in the viewState observer.
     */
    private val analyticsLogger: InteractionTracker by lazy { appConfig.interactionTracker() }

    /**
     * Only passed to FeatureFlagLoadTimeFlags to decide which load-time measurements are recorded.
     */
    private val analyticsTracker: FeatureFlagHelper by lazy { appConfig.featureFlagHelper() }

    // endregion

    private val formAddressState = ErrorRetryQueue()

    /**
     * Attached to the loader view in configureInsets; every LoadingListener override below
     * forwards to it.
     */
    private val formPaymentCardState = ProgressDelegate()

    /**
     * Receives the lifecycle and page config from startPageTracking.
     */
    private val fsPageTracker = PageConfigDelegate()

    /**
     * Set only when the shared view model was carrying add-payment directions at view creation, so
     * that onDestroy clears those directions once this sheet is gone.
     */
    private var clearViewModelOnDestroy = false

    // Key of the running screen-load interaction, ended once the checkout state is loaded
    private var pendingAnalyticsKey: String? = null

    // region Visibility management

    /**
     * Shows or hides the new billing address form. When it is shown for a returning user,
     * the form is animated in and the content is scrolled to the bottom.
     */
    private fun onIsNewShippingAddressFormVisible(addressState: NewShippingAddressState) {
        // The form group follows isChecked directly; the animation and scroll below run only for a
        // returning shopper, since guest or new-user flows skip them.
        binding.contentGroup.isVisible = addressState.isChecked
        if (addressState.isChecked && !addressState.isFromGuestOrNewUser) {
            // Animates the label and the address form container when they appear.
            binding.contentLayout.beginTransitionForViews(
                binding.fourthText,
                binding.secondFragment
            )
            val scrollView = binding.scrollView
            // Posted so the scroll runs after the layout that the visibility change triggers;
            // scrolling right away would measure the old, shorter content.
            scrollView.post {
                scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    /**
     * Updates the billing address group visibility and checkbox state based on the shipping address state.
     */
    private fun onIsUseShippingAddressChecked(addressState: NewShippingAddressState) {
        // The whole use-shipping-address option is hidden for guests and new users, who only get
        // the new address form.
        binding.optionsGroup.isVisible = !addressState.isFromGuestOrNewUser
        // Setting the box here does not echo back to the view model, because setupBillingCheckbox
        // only reacts when the view is pressed.
        binding.checkBox.isChecked = addressState.isChecked
    }

    // endregion

    fun configureInsets(root: ViewGroup) {
        // Gives the ProgressDelegate the root it shows loading in; setupViews passes the loader
        // layout.
        formPaymentCardState.attach(root)
    }

    fun startPageTracking(lifecycle: Lifecycle, page: FSPageConfig) {
        fsPageTracker.setPageConfig(lifecycle, page)
    }

    // region Event handlers

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetDialogAcceleratedAddPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: setupViews adds the child forms and listeners, setupViewModel must then
     * assign viewModel before observeViewModel reads its LiveData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheetBehavior(view)
        InsetsConfigurator.applyTo(this, binding.root)
        setupViews()
        setupViewModel()
        observeViewModel()

        // A sheet opened through add-payment directions takes on clearing those directions when it
        // is destroyed.
        if (checkoutSharedViewModel.currentDirections is CheckoutSharedViewModel.DirectionsState.GoToAddPaymentMethodDirections) {
            clearViewModelOnDestroy = true
        }

        startPageTracking(lifecycle = lifecycle, page = AddPaymentPage)
    }

    override fun onPause() {
        // Hides the keyboard before the sheet leaves the foreground so it does not stay up over
        // the screen below.
        LifecycleHelper.hideKeyboard(this)
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so the directions are cleared only once this fragment is
        // finished.
        if (clearViewModelOnDestroy) {
            checkoutSharedViewModel.clearDirections()
        }
    }

    /**
     * Only Dismiss closes the sheet; any other navigation value is ignored here.
     */
    private fun onNavigate(navigation: Navigation) {
        when (navigation) {
            is Navigation.Dismiss -> {
                dismiss()
            }
            else -> Unit
        }
    }

    // endregion

    // region View binding

    private fun resetBillingAddressNotice() {
        // Runs on any pickupOnly emission, whatever its value: the billing options are hidden and
        // the label is reset to the save-to-profile text.
        binding.optionsGroup.visibility = View.GONE
        binding.fourthText.text = context?.getString(R.string.save_to_profile_label)
    }

    private fun onShowDefaultShippingAddress(address: String) {
        binding.thirdText.text = address
    }

    private fun setupCloseButton() {
        // The close icon dismisses directly without going through the view model, unlike the
        // cancel button.
        binding.iconImage.onDebouncedClick { dismiss() }
        binding.titleText.text = getString(R.string.add_payment)
    }

    private fun setupCancelButton() {
        binding.secondaryButton.onDebouncedClick { viewModel.onCancelClicked() }
    }

    private fun setupBillingCheckbox() {
        // isPressed is true only for a user tap, which keeps the programmatic update in
        // onIsUseShippingAddressChecked from being sent back to the view model.
        binding.checkBox.setOnCheckedChangeListener { view, checked ->
            if (view.isPressed) {
                viewModel.updateNewAddressVisibility(checked)
            }
        }
    }

    private fun setupBottomSheetBehavior(view: View) {
        // The sheet's container is the parent of the inflated view; expanding it and making the
        // peek height the full screen height opens the sheet fully rather than half-collapsed.
        BottomSheetBehavior.from(view.parent as View).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            peekHeight = Resources.getSystem().displayMetrics.heightPixels
        }
    }

    private fun showAddressForm() {
        val fragmentContainerId = binding.secondFragment.id

        // Adds the form only when the container is empty, so a fragment restored by the child
        // fragment manager, with its typed input, is not replaced on recreation.
        if (childFragmentManager.findFragmentById(fragmentContainerId) == null) {
            childFragmentManager.commit {
                replace(
                    fragmentContainerId,
                    FormAddressFragment.newInstance(null, createFieldHints())
                )
            }
        }
    }

    private fun showPaymentCardForm() {
        val fragmentContainerId = binding.firstFragment.id

        // Same guard as the address form, for the card form container.
        if (childFragmentManager.findFragmentById(fragmentContainerId) == null) {
            childFragmentManager.commit {
                replace(
                    fragmentContainerId,
                    FormPaymentCardFragment.newInstance("Checkout - Review", true)
                )
            }
        }
    }

    private fun setupSaveButton() {
        // Saving starts in the view model, which answers with the submit events observed in
        // observeViewModel rather than reading the forms directly.
        binding.primaryButton.onDebouncedClick {
            viewModel.onSaveClicked()
        }
    }

    private fun updateCheckoutInfoAndClose(checkout: Checkout) {
        // The shared checkout is updated before any card saving, so the order keeps the new
        // payment even if the sheet then closes early.
        checkoutSharedViewModel.updateCheckout(checkout)
        // A signed-in shopper's card is kept in the account first (billed to the shipping address unless another was typed).
        viewLifecycleOwner.lifecycleScope.launch {
            // Takes the selected shipping address, else the first one; it is null when the list is
            // null or empty.
            val address = checkout.shippingAddresses?.let { list -> list.firstOrNull { it.selected } ?: list.firstOrNull() }
            // Because && binds tighter than ||, the sheet closes at once when the shopper is
            // signed out, or when no billing address was submitted and no shipping address exists;
            // for example, a signed-in shopper with no submitted address and one shipping address
            // goes on.
            if (!HomeUseCaseProvider.signedInStatusUseCase.isSignedIn() || !cardFormAddressSet && address == null) return@launch dismiss()
            // A billing address typed in the form wins; only without one is the shipping address
            // mapped into the card form, and the null check above guarantees it is present here.
            if (!cardFormAddressSet) paymentCardFormViewModel.setFormAddress(CheckoutAddressMapper().toFormAddress(address!!))
            // After this the sheet waits for one of the card-saving observers in observeViewModel
            // to dismiss it.
            paymentCardFormViewModel.resetForm()
        }
    }

    /**
     * Set by onAddressSubmitted and read in updateCheckoutInfoAndClose to decide whether the
     * shipping address must fill in as the billing address.
     */
    private var cardFormAddressSet = false

    private fun submitAddressForm() {
        val fragmentContainerId = binding.secondFragment.id
        // Expects the form added by showAddressForm in that container; the cast throws if it is
        // absent.
        val fragment = childFragmentManager.findFragmentById(fragmentContainerId) as FormAddressFragment
        fragment.submit()
    }

    private fun submitPaymentCardForm() {
        val fragmentContainerId = binding.firstFragment.id
        // Same expectation for the card form added by showPaymentCardForm.
        val fragment = childFragmentManager.findFragmentById(fragmentContainerId) as FormPaymentCardFragment
        fragment.submitForm()
    }

    private fun createFieldHints(): FormAddressFieldHints {
        // Only these three address fields get custom hint text.
        return FormAddressFieldHints(
            addressLine2 = getString(R.string.save_address_address_line_2_hint),
            city = getString(R.string.save_address_city_hint),
            dayPhone = getString(R.string.save_address_phone_number_hint)
        )
    }

    // endregion

    // region View model

    private fun setupViewModel() {
        val billingInfoUseCase = HomeUseCaseProvider.billingInfoUseCase
        val vaultEntriesUseCase = HomeUseCaseProvider.creditCardVaultEntriesUseCase
        val checkoutRequestMapper = AcceleratedAddPaymentUIMapper()
        val cardValidator = CardValidatorImpl()
        val checkoutCardMapperService = CheckoutCardMapper(cardValidator)
        val addressValidatorService = CheckoutAddressMapper()

        // The factory ignores modelClass and always builds AcceleratedAddPaymentViewModel, hence
        // the unchecked cast.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                AcceleratedAddPaymentViewModel(
                    billingInfoUseCase,
                    vaultEntriesUseCase,
                    checkoutRequestMapper,
                    checkoutCardMapperService,
                    addressValidatorService,
                    fromPaymentChooser = arguments?.getBoolean("fromGuestOrNewUser") ?: false
                ) as T
        }
        // Scoped to this fragment; the provider reuses an existing instance, so the factory runs
        // only when none is stored yet.
        viewModel = ViewModelProvider(this, factory)[AcceleratedAddPaymentViewModel::class.java]
    }

    // endregion

    private fun setupViews() {
        // The loader must be attached before any loading state arrives from the view model.
        configureInsets(binding.loader.root)
        setupCloseButton()
        showPaymentCardForm()
        setupBillingCheckbox()
        showAddressForm()
        setupSaveButton()
        setupCancelButton()
    }

    private fun observeViewModel() {
        // Uses the fragment's own lifecycle, not the view's, and passes every shared checkout
        // emission on to the view model.
        checkoutSharedViewModel.checkout.observe(this) { checkout ->
            viewModel.onCheckoutLoaded(checkout!!)
        }
        with(viewModel) {
            navigation.observe(viewLifecycleOwner, ::onNavigate)
            pickupOnly.observe(viewLifecycleOwner) {
                // The emitted value is not read; any emission resets the billing notice.
                resetBillingAddressNotice()
            }
            shippingAddressText.observe(viewLifecycleOwner, ::onShowDefaultShippingAddress)
            newAddressState.observe(viewLifecycleOwner, ::onIsUseShippingAddressChecked)
            existingAddressState.observe(viewLifecycleOwner, ::onIsNewShippingAddressFormVisible)
            isLoading.observe(viewLifecycleOwner, ::onLoading)
            // These two events come from onSaveClicked and make the child forms validate and call
            // back into this fragment.
            submitPaymentCardFormEvent.observe(viewLifecycleOwner) {
                submitPaymentCardForm()
            }
            submitAddressFormEvent.observe(viewLifecycleOwner) {
                submitAddressForm()
            }
            checkoutResult.observe(viewLifecycleOwner, ::updateCheckoutInfoAndClose)
            // The kept card (or a failed keep: the card still pays the order) closes the sheet.
            paymentCardFormViewModel.getCardNumber().observe(viewLifecycleOwner) { dismiss() }
            // Only a false check closes the sheet; true leaves it open for the card-number result.
            paymentCardFormViewModel.getCardNumberCheck().observe(viewLifecycleOwner) { if (!it) dismiss() }
            paymentCardFormViewModel.errorLiveData.observe(viewLifecycleOwner) { dismiss() }
            // Times the screen load from the loading to the loaded checkout state
            viewState.observe(viewLifecycleOwner) { viewState ->
                val flags = FeatureFlagLoadTimeFlags(analyticsTracker)
                when (viewState) {
                    is CheckoutViewState.Loading -> {
                        val key = analyticsLogger.trackStartInteraction(
                            Interaction.AddPaymentScreenLoad,
                            flags.isNewRelicScreenLoadTimeEnabled,
                            flags.isCustomScreenLoadTimeEnabled
                        )
                        // Kept so the matching Loaded state can close the same interaction.
                        pendingAnalyticsKey = key
                    }
                    is CheckoutViewState.Loaded -> {
                        pendingAnalyticsKey?.let { key ->
                            analyticsLogger.trackEndInteraction(
                                key,
                                flags.isNewRelicScreenLoadTimeEnabled,
                                flags.isCustomScreenLoadTimeEnabled
                            )
                            // Cleared so a later Loaded without a new Loading does not end the
                            // interaction twice.
                            pendingAnalyticsKey = null
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun onLoading(isLoading: Boolean) {
        // While loading, the sheet cannot be dismissed by back press or an outside tap, so a
        // request in flight is not abandoned by closing it.
        if (isLoading) {
            isCancelable = false
            showLoading()
        } else {
            isCancelable = true
            hideLoading()
        }
    }

    override fun detachErrorHandler() {
        // All error-handling calls go to the ErrorRetryQueue held in formAddressState.
        formAddressState.detachErrorHandler()
    }

    override fun retry() {
        formAddressState.retry()
    }

    override fun attachErrorHandler(errorHandler: ErrorHandler) {
        formAddressState.attachErrorHandler(errorHandler)
    }

    override fun initErrorTriggers(errorTriggerViewModelList: List<ErrorTriggerViewModel>, lifecycleOwner: LifecycleOwner) =
        formAddressState.initErrorTriggers(errorTriggerViewModelList, lifecycleOwner)

    override fun onAddressError() {
        // Scrolls to and focuses the first field showing an input error in the address form.
        binding.scrollView.focusFirstTextInputError()
    }

    override fun onPaymentCardError() {
        // Same scroll-and-focus for the card form's first invalid field.
        binding.scrollView.focusFirstTextInputError()
    }

    override fun onAddressSubmitted(formAddress: FormAddress) {
        // The address goes to the card-saving view model first, and the flag is set so
        // updateCheckoutInfoAndClose does not replace it with the shipping address.
        paymentCardFormViewModel.setFormAddress(formAddress)
        cardFormAddressSet = true
        viewModel.onNewAddressSaved(formAddress)
    }

    override fun onPaymentCardSubmitted(formPaymentCard: FormPaymentCard) {
        // The whole card is kept for saving later; the checkout view model gets only number,
        // expiration date and CVV.
        paymentCardFormViewModel.setFormPaymentCard(formPaymentCard)
        viewModel.onPaymentCardSubmitted(
            formPaymentCard.cardNumber,
            formPaymentCard.expirationDate,
            formPaymentCard.cvv
        )
    }

    override fun showLoading() {
        // Loading display is entirely the ProgressDelegate's, attached in configureInsets.
        formPaymentCardState.showLoading()
    }

    override fun hideLoading() {
        formPaymentCardState.hideLoading()
    }

    override fun show() {
        // show, hide and release also forward unchanged to the same delegate.
        formPaymentCardState.show()
    }

    override fun hide() {
        formPaymentCardState.hide()
    }

    override fun release() {
        formPaymentCardState.release()
    }

}
