/*
 * A bottom sheet where the user enters a new shipping address during accelerated checkout. It
 * hosts a FormAddressFragment. The Save button asks that form to submit, the form calls back
 * onAddressSubmitted, and the address goes to CheckoutShippingViewModel.saveAddress. When the
 * shipping view model emits a checkout, the checkout is passed to the activity-scoped
 * CheckoutSharedViewModel, the previous back stack entry is flagged, and the sheet dismisses.
 * onViewCreated fixes the setup order: the nav controller is set first, the loading view is
 * attached before observers can report loading, and the view models are built before observers
 * read them.
 */
package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.shipping

import app.core.HomeUseCaseProvider
import addressform.FormAddressListener
import app.bag.checkout.AddressMapper
import address.ShippingAddressDataSourceImpl
import address.ShippingAddressService
import address.AddAddressUseCase
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.data.mapper.CartItemDataMapper
import app.checkout.CheckoutAnalytics
import com.valvirex.bronga.data.home.buy.checkout.payment.CheckoutAddressBodyMapper
import checkoutmapper.CheckoutDataMapper
import checkout.viewmodel.CheckoutShippingViewModel
import com.valvirex.bronga.R
import app.ui.widget.AppConfig
import com.valvirex.bronga.data.home.profile.account.address.ShippingAddressDataMapper
import com.valvirex.bronga.data.home.profile.account.address.ShippingAddressRepositoryImpl
import com.valvirex.bronga.databinding.BottomSheetAddAddressAcceleratedBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewSnippetResult
import com.valvirex.bronga.domain.home.buy.cart.model.CartItem
import com.valvirex.bronga.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.bronga.presentation.home.profile.account.address.add.AddressAddViewModel
import com.valvirex.bronga.presentation.home.profile.account.address.form.FormAddressFragment
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddress
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddressFieldHints
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SliderMargins
import ui.error.ErrorAwareFragment
import ui.error.ErrorHandler
import ui.error.ErrorRetryQueue
import ui.error.ErrorTriggerViewModel
import app.screens.CheckoutAddShippingPage
import beltato.bridge.BeltatoApi
import beltato.bridge.PageKind
import beltato.bridge.RestrictionMode
import tracking.BeltatoDelegate
import granifysupport.BeltatoPageListener
import insets.handleWindowInsets
import loading.LoadingListener
import loading.ProgressDelegate
import loadingstate.LoadingStateListener
import navargs.AddAddressBottomSheetDialogFragmentArgs
import analytics.FSPageConfig
import pagetracking.PageConfigDelegate
import buy.ShippingInfoApi
import buy.ShippingInfoDataSourceImpl
import shippingdata.ShippingInfoRepositoryImpl
import shippinginfo.ShippingInfoUseCase
import app.image.TextStyle
import textformat.formatText
import viewext.hideKeyboard
import app.ui.onDebouncedClick

/**
 * Each method required by the interfaces listed here only forwards to one of the delegates below,
 * so the work for those features lives in the delegates.
 */
class AddAddressBottomSheetDialogFragment :
    BottomSheetDialogFragment(),
    ErrorAwareFragment,
    LoadingListener,
    LoadingStateListener,
    FormAddressListener,
    BeltatoPageListener {

    /**
     * These delegates carry the work for the error, loading, page-config and Beltato interfaces.
     * The overrides below only forward to them.
     */
    private val errorRetryQueue = ErrorRetryQueue()
    private val progressDelegate = ProgressDelegate()
    private val pageConfigDelegate = PageConfigDelegate()
    private val beltatoDelegate = BeltatoDelegate()

    /**
     * The binding is set in onCreateView and cleared in onDestroyView, so it is non-null only
     * while the view exists.
     */
    private var _binding: BottomSheetAddAddressAcceleratedBinding? = null

    /**
     * The !! means any access before onCreateView or after onDestroyView throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * The value from requireContext is captured on first access, and every later call reuses that
     * same object.
     */
    private val appContext by lazy {
        requireContext()
    }

    /**
     * The JVM name is changed so this function's signature cannot collide with the JVM accessor
     * generated for the appContext property.
     */
    @JvmName("requireAppContext")
    private fun getAppContext() = appContext

    /**
     * AppConfig is looked up again on each call, and initViewModels calls this several times.
     */
    private fun getAppConfig() = AppConfig.getInstance(getAppContext())

    /**
     * This view model is scoped to the host activity, so a checkout set here is visible to other
     * fragments of that activity.
     */
    private val checkoutViewModel: CheckoutSharedViewModel by activityViewModels()

    /**
     * These hints are used only when showAddressForm creates a new form instance.
     */
    private fun buildFieldHints(): FormAddressFieldHints {
        return FormAddressFieldHints(
            addressLine1 = getString(R.string.address_field_street_hint),
            city = getString(R.string.address_field_city_hint),
            zipCode = getString(R.string.address_field_postal_code_hint),
        )
    }

    /**
     * This is assigned in initViewModels, and initObservers reads it, so initViewModels must run
     * first.
     */
    private lateinit var shippingViewModel: CheckoutShippingViewModel

    /**
     * Both view models are fetched through ViewModelProvider with this fragment as owner. Each
     * factory runs only when no instance is stored yet, so after recreation the stored instances
     * are reused and the factories are not called.
     */
    private fun initViewModels() {
        val featureFlagHelper = getAppConfig().featureFlagHelper()

        val apiService = getAppConfig().retrofit.create(ShippingInfoApi::class.java)
        val remoteDataSource = ShippingInfoDataSourceImpl(apiService)
        val addressMapper = CheckoutAddressBodyMapper()
        val cartItemMapper = CartItemDataMapper()
        val cartMapper = CheckoutDataMapper(cartItemMapper)

        val shippingRepository = ShippingInfoRepositoryImpl(
            dataSource = remoteDataSource,
            addressBodyMapper = addressMapper,
            checkoutMapper = cartMapper
        )

        val shippingUseCase = HomeUseCaseProvider.shippingInfoUseCase

        val analyticsService = getAppConfig().analyticsService
        val checkoutAnalytics = CheckoutAnalytics(
            analyticsService = analyticsService
        )

        // The factory ignores modelClass and always builds a CheckoutShippingViewModel. The
        // unchecked cast holds because this provider is asked only for that class.
        shippingViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return CheckoutShippingViewModel(
                        signedInStatusUseCase = HomeUseCaseProvider.signedInStatusUseCase,
                        checkoutAnalytics = checkoutAnalytics,
                        shippingInfoUseCase = shippingUseCase,
                        formAddressCheckoutAddressMapper = AddressMapper()
                    ) as T
                }
            }
        )[CheckoutShippingViewModel::class.java]

        // The address use case chain is built inside create, so it is constructed only when a new
        // AddressAddViewModel is needed.
        addressViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val addShippingAddressUseCase = AddAddressUseCase(
                        ShippingAddressRepositoryImpl(
                            ShippingAddressDataSourceImpl(
                                getAppConfig().retrofit.create(
                                    ShippingAddressService::class.java
                                )
                            ),
                            ShippingAddressDataMapper()
                        )
                    )

                    return AddressAddViewModel(
                        addAddressUseCase = addShippingAddressUseCase,
                        accountUseCase = HomeUseCaseProvider.accountUseCase
                    ) as T
                }
            }
        )[AddressAddViewModel::class.java]
    }

    /**
     * The navigation arguments are read in onDestroy to decide whether to send checkout back to
     * the address list.
     */
    private val args: AddAddressBottomSheetDialogFragmentArgs by navArgs()
    private lateinit var addressViewModel: AddressAddViewModel
    /**
     * This is set at the start of onViewCreated, before initObservers registers the observer that
     * uses it.
     */
    private lateinit var navController: NavController

    private fun initObservers() {
        // The checkout is stored in the shared view model before the flag is set and the sheet
        // dismisses. If there is no previous back stack entry, the flag is skipped, but the sheet
        // still dismisses.
        shippingViewModel.checkoutLiveData.observe(viewLifecycleOwner) { checkout ->
            checkoutViewModel.setCheckout(checkout)
            // Flags the address update on the back stack entry
            navController.previousBackStackEntry?.savedStateHandle?.set(ADDRESS_UPDATED_BACK_STACK_ENTRY, true)
            dismiss()
        }

        // The value is passed straight on as the loading state: true blocks dismissal and shows
        // the loader, false restores both.
        shippingViewModel.saveEnabledLiveData.observe(viewLifecycleOwner) { isLoading ->
            setLoadingState(isLoading)
        }

        // Errors from both the shared and the shipping view models go to errorRetryQueue, observed
        // for the view's lifecycle.
        observeErrorTriggers(listOf(checkoutViewModel, shippingViewModel), viewLifecycleOwner)
    }

    private fun submitAddress(formAddress: FormAddress) {
        shippingViewModel.saveAddress(formAddress)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        setLoadingState(isLoading)
    }

    /**
     * While loading, isCancelable is false, so a back press or an outside tap cannot dismiss the
     * sheet during a save.
     */
    private fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            this.isCancelable = false
            showLoading()
        } else {
            this.isCancelable = true
            hideLoading()
        }
    }

    /**
     * The loading view must be attached before any loading state can be shown, and this runs
     * before initObservers.
     */
    private fun setupButtons() {
        attachLoadingView(binding.loader.root)
        binding.saveButton.onDebouncedClick { onSaveClicked() }
        binding.cancelButton.onDebouncedClick { onCancelClicked() }
    }

    private fun setupHeader() {
        binding.header.apply {
            setCloseClickListener { dismissFromHeader() }
            setTitle(
                getString(R.string.address_add_title).formatText(
                    TextStyle.TITLE
                )
            )
        }
    }

    /**
     * The cast assumes showAddressForm has placed a FormAddressFragment in the container; it
     * throws if the container is empty or holds another type. The submitted address comes back
     * through onAddressSubmitted, not as a return value.
     */
    private fun onSaveClicked() {
        hideKeyboard()
        (childFragmentManager.findFragmentById(binding.fragmentContainer.id) as FormAddressFragment)
            .triggerSubmitButton()
    }

    private fun onCancelClicked() {
        hideKeyboard()
        dismiss()
    }

    private fun dismissFromHeader() {
        dismiss()
    }

    /**
     * The child form calls this once it has a FormAddress to submit.
     */
    override fun onAddressSubmitted(formAddress: FormAddress) {
        submitAddress(formAddress)
    }

    private fun showAddressForm() {
        val formFragmentContainer = childFragmentManager.findFragmentById(
            binding.fragmentContainer.id
        )

        // The form is added only when the container is empty, so a form restored by the child
        // fragment manager after recreation is kept with the user's input rather than replaced by
        // a blank one.
        if (formFragmentContainer == null) {
            val formFragment = FormAddressFragment.newInstance(
                initialAddress = null,
                fieldHints = buildFieldHints()
            )

            childFragmentManager
                .beginTransaction()
                .replace(binding.fragmentContainer.id, formFragment)
                .commit()
        }
    }

    /**
     * The fragment's view sits inside the bottom sheet container, so its parent is the view that
     * BottomSheetBehavior controls. With skipCollapsed set, a downward drag hides the sheet
     * instead of stopping at the collapsed state.
     */
    private fun setupHeightConstraints(view: View) {
        val parentSheet = view.parent as View
        with(BottomSheetBehavior.from(parentSheet)) {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
        // The height comes from the system display metrics, so on a screen 2340 pixels tall the
        // root becomes 2340 pixels tall.
        binding.root.layoutParams.height = Resources.getSystem().displayMetrics.heightPixels
    }

    private fun applyWindowInsets(view: View) {
        handleWindowInsets(binding.root)
    }

    /**
     * This is true only when the sheet was opened while the shared view model's direction was
     * GoToAddAddressDirections; onDestroy reads it.
     */
    private var needsCleanup = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = findNavController()
        setupHeightConstraints(view)
        applyWindowInsets(view)
        setupButtons()
        setupHeader()
        initViewModels()
        initObservers()
        showAddressForm()

        if (checkoutViewModel.currentDirections is CheckoutSharedViewModel.DirectionsState.GoToAddAddressDirections) {
            needsCleanup = true
        }

        attachAnalytics(lifecycle = lifecycle, fSPageConfig = CheckoutAddShippingPage)
    }

    /**
     * Example: the sheet was opened through GoToAddAddressDirections, args.isValid is false, and
     * the sheet is destroyed without a configuration change, so navigateToAddressList is called.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The isChangingConfigurations check keeps a rotation from triggering the navigation,
        // because the fragment is recreated in that case.
        if (needsCleanup && activity?.isChangingConfigurations != true) {
            if (!args.isValid) {
                checkoutViewModel.navigateToAddressList()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created here and its root is returned as the fragment's view.
        _binding =
            BottomSheetAddAddressAcceleratedBinding.inflateAttachToParent(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The click listeners are cleared before the binding is dropped, so the buttons no longer
        // reference this fragment.
        binding.saveButton.setOnClickListener(null)
        binding.cancelButton.setOnClickListener(null)
        _binding = null
    }

    override fun trackBeltatoPage(
        context: Context,
        currentScreenName: String,
        page: PageKind,
        path: String,
        sliderMargin: SliderMargins?,
        scrollableView: ScrollableView?,
        restrictionState: RestrictionMode
    ) {
        // All banner parameters pass to the Beltato delegate unchanged.
        beltatoDelegate.onDisplayBanner(
            context,
            currentScreenName,
            page,
            path,
            sliderMargin,
            scrollableView,
            restrictionState
        )
    }

    /**
     * Shown and hidden only through progressDelegate, which needs the view given to
     * attachLoadingView.
     */
    override fun show() {
        progressDelegate.show()
    }

    override fun attachErrorHandler(errorHandler: ErrorHandler) {
        errorRetryQueue.attachErrorHandler(errorHandler)
    }

    override fun hide() {
        progressDelegate.hide()
    }

    override fun attachLoadingView(viewGroup: ViewGroup) {
        progressDelegate.attachLoadingView(viewGroup)
    }

    /**
     * External callers and initObservers use the same path, so error triggers always reach
     * errorRetryQueue.
     */
    override fun initErrorTriggers(errorTriggerViewModelList: List<ErrorTriggerViewModel>, lifecycleOwner: LifecycleOwner) =
        observeErrorTriggers(errorTriggerViewModelList, lifecycleOwner)

    fun observeErrorTriggers(
        errorTriggerViewModelList: List<ErrorTriggerViewModel>,
        lifecycleOwner: LifecycleOwner
    ) {
        errorRetryQueue.observeErrorTriggers(errorTriggerViewModelList, lifecycleOwner)
    }

    override fun detachErrorHandler() {
        errorRetryQueue.detachErrorHandler()
    }

    /**
     * The page config is tied to the given lifecycle; onViewCreated passes the fragment lifecycle
     * with CheckoutAddShippingPage.
     */
    fun attachAnalytics(lifecycle: Lifecycle, fSPageConfig: FSPageConfig) {
        pageConfigDelegate.setPageConfig(lifecycle, fSPageConfig)
    }

    override fun retry() {
        errorRetryQueue.retry()
    }

    override fun release() {
        progressDelegate.release()
    }

    override fun trackBeltatoCart(
        beltatoManager: BeltatoApi?,
        cartData: List<CartItem>,
        reviewList: List<ReviewSnippetResult>?
    ) {
        beltatoDelegate.onCartUpdated(beltatoManager, cartData, reviewList)
    }

    companion object {
        /**
         * This is the key set to true on the previous back stack entry's savedStateHandle after a
         * checkout arrives from the shipping view model.
         */
        const val ADDRESS_UPDATED_BACK_STACK_ENTRY = "ADDRESS_UPDATED_BACK_STACK_ENTRY"
    }
}
