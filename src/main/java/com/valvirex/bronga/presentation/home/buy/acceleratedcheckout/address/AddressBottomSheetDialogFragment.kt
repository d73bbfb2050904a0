/*
 * Shows the shipping addresses a user can pick during accelerated checkout in a bottom sheet, and
 * feeds the choice back into the checkout shared across the activity. onViewCreated builds the
 * views, creates an AddressViewModel and observes it. Each checkout emitted by
 * CheckoutSharedViewModel reloads that view model, whose chooser items are shown in a child
 * ChooserListFragment; taps in that list come back here and go to the view model. A resulting
 * checkout is written to the shared view model before the sheet closes. Exits to add, edit or UPS
 * screens only set a flag and dismiss; onDestroy then asks the shared view model to navigate.
 */
package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.address

import app.core.HomeUseCaseProvider
import app.core.MyBagDependencies
import address.ShippingAddressService
import address.ShippingAddressDataSourceImpl
import analytics.AnalyticsService
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import bottomsheet.setupBottomSheetBehavior
import app.data.mapper.CartItemDataMapper
import com.valvirex.bronga.data.home.buy.checkout.payment.CheckoutAddressBodyMapper
import checkoutmapper.CheckoutDataMapper
import com.valvirex.bronga.R
import app.ui.widget.AppConfig
import com.valvirex.bronga.databinding.BottomSheetAddressBinding
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.address.viewmodel.AddressViewModel
import com.valvirex.bronga.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.ChooserListFragment
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem
import com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import accelerated.review.DeliveryUiMapper
import accelerated.review.UpsUseCase
import ui.error.ErrorAwareFragment
import ui.error.ErrorHandler
import ui.error.ErrorRetryQueue
import ui.error.ErrorTriggerViewModel
import featureflags.FeatureFlagHelper
import analytics.FSPageConfig
import pagetracking.PageConfigDelegate
import loading.LoadingListener
import loading.ProgressDelegate
import navargs.AddressBottomSheetArgs
import app.screens.CheckoutShippingPage
import shippingdata.ShippingInfoRepositoryImpl
import shippinginfo.ShippingInfoUseCase
import app.image.TextStyle
import textformat.formatText
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.show

/**
 * Receives select, edit and UPS taps from the child ChooserListFragment, and hosts the loading and
 * error contracts by forwarding them to two delegates.
 */
class
AddressBottomSheetDialogFragment : BottomSheetDialogFragment(),
    ChooserListFragment.ItemSelectedListener,
    ChooserListFragment.ItemEditListener,
    ErrorAwareFragment,
    LoadingListener {

    // Navigation arguments whose shippingFee and shippingType are sent with every address
    // selection in onAddressSelected.
    private val shippingMethodViewModel: AddressBottomSheetArgs by navArgs()

    // Set only between onCreateView and onDestroyView; nonNullBinding throws outside that window.
    private var binding: com.valvirex.bronga.databinding.BottomSheetAddressBinding? =
        null

    // requireContext throws when the fragment is not attached, so appConfig must first be read
    // while attached.
    private val requiredContext: Context
        get() = requireContext()

    private val appConfig: AppConfig by lazy {
        AppConfig.getInstance(requiredContext)
    }

    // Scoped to the activity, so the checkout and address set here outlive the sheet, and it
    // performs the navigation requested in onDestroy.
    private val checkoutViewModel: CheckoutSharedViewModel by activityViewModels()

    private val fsPageDelegate = PageConfigDelegate()

    private val errorDelegate = ErrorRetryQueue()

    private val loadingDelegate = ProgressDelegate()

    private val trackingHelper: AnalyticsService
        get() = appConfig.analyticsService()

    private val analyticsTracker: CheckoutDataMapper by lazy {
        CheckoutDataMapper(CartItemDataMapper())
    }

    private val addressNavigator: FeatureFlagHelper by lazy {
        appConfig.featureFlagHelper()
    }

    private val addressDialogHelper: FeatureFlagHelper by lazy {
        addressNavigator
    }

    // The same UpsUseCase instance decides whether the UPS button shows and is also handed to
    // AddressViewModel.
    private val upsHelper: UpsUseCase by lazy {
        UpsUseCase(addressDialogHelper)
    }

    private val nonNullBinding: com.valvirex.bronga.databinding.BottomSheetAddressBinding
        get() = binding!!

    private lateinit var viewModel: AddressViewModel
    // These exit flags are set just before dismiss() and are only read in onDestroy.
    private var isNavigatingToAddAddress = false
    private var hasEditedAddress = false
    private var isReturningToReview = false
    // Becomes true when the list holds only the UPS item, and nothing here resets it.
    private var disableBackNavFromUps = false
    private var editAddressArguments: Bundle? = null
    private lateinit var navController: NavController
    // While the loader shows, isCancelable is false, so the dialog cannot be dismissed by back
    // press or by tapping outside it.
    private fun onDisplayLoader(shouldDisplayLoader: Boolean) {
        if (shouldDisplayLoader) {
            isCancelable = false
            showLoading()
        } else {
            isCancelable = true
            hideLoading()
        }
    }

    // Only a true value writes anything. getBackStackEntry throws when accountFragment is not on
    // the back stack; runCatching turns that into null, so the flag is then skipped.
    private fun saveAddressUpdatedState(isAddressUpdated: Boolean) {
        if (!isAddressUpdated) return
        val addressUpdated = navController.previousBackStackEntry?.savedStateHandle
            ?.get<Boolean>(ADDRESS_UPDATED_BACK_STACK_ENTRY)
        runCatching { navController.getBackStackEntry(R.id.accountFragment) }.getOrNull()
            ?.savedStateHandle?.set(ADDRESS_UPDATED_BACK_STACK_ENTRY, true)
    }

    private fun setupUpsAccess(items: List<ChooserItem>) {
        // A null currentCheckout makes the comparison false, so the UPS button is hidden.
        if (checkoutViewModel.currentCheckout?.let(upsHelper::isUpsEnabled) == true) {
            val upsView = nonNullBinding.shipToUpsButton.contentUpsAccess
            upsView.show()
            val containsUps = items.any { it is ChooserItem.ChooserItemCheckedAcceleratedUPS }
            // The button is hidden when the list already has a UPS item: [home, UPS] gives GONE,
            // while [home] gives VISIBLE.
            upsView.visibility = if (containsUps) {
                View.GONE
            } else {
                View.VISIBLE
            }
            upsView.onDebouncedClick {
                onUpsAccessClicked()
            }
            // Example: a list with only the UPS item (size 1) sets the flag, so add-address is
            // later opened with back navigation disabled.
            if (items.size == 1 && containsUps) {
                disableBackNavFromUps = true
            }
        } else {
            nonNullBinding.shipToUpsButton.contentUpsAccess.hide()
        }
    }

    private fun setupHeader() {
        nonNullBinding.header.apply {
            setCloseClickListener { dismiss() }
            setTitle(requiredContext.getString(R.string.product_details_bottom_sheet_title_address))
        }
    }

    private fun observeAddressUpdated() {
        navController.previousBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(ADDRESS_UPDATED_BACK_STACK_ENTRY)
            ?.observe(
                viewLifecycleOwner,
                Observer(::saveAddressUpdatedState)
            )
    }

    private fun showAddressListFragment(items: List<ChooserItem>) {
        setupUpsAccess(items)
        // Longer lists get padding in dp converted to pixels: at density 2.0 the top is 160 px and
        // the bottom is 120 px. Three or fewer items get zero padding.
        if (items.size > 3) {
            val scale = requiredContext.resources.displayMetrics.density
            nonNullBinding.fragmentContainer.setPadding(
                /* left = */ 0,
                /* top = */ (80 * scale).toInt(),
                /* right = */ 0,
                /* bottom = */ (60 * scale).toInt(),
            )
        } else {
            nonNullBinding.fragmentContainer.setPadding(
                /* left = */ 0,
                /* top = */ 0,
                /* right = */ 0,
                /* bottom = */ 0,
            )
        }

        // Both item LiveData streams end up here. The first list adds the child fragment; later
        // lists update it in place and mark the address as updated.
        val fragment =
            childFragmentManager.findFragmentById(nonNullBinding.fragmentContainer.id)
        val chooserListFragment = fragment as? ChooserListFragment
        if (chooserListFragment == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    nonNullBinding.fragmentContainer.id,
                    ChooserListFragment.newInstance(items),
                ).commit()
        } else {
            chooserListFragment.updateItems(items)
            saveAddressUpdatedState(true)
        }
    }

    // A checkout result updates the shared address and checkout and closes the sheet. The address
    // is read first: setting the checkout reloads the sheet's selection.
    private fun onCheckoutReady(checkout: Checkout?) {
        checkoutViewModel.setCheckoutAddress(viewModel.getSelectedAddress().value)
        // The !! throws if the view model emits a null checkout.
        checkoutViewModel.setCheckout(checkout!!)
        dismiss()
    }

    // The form address and id are kept until onDestroy, which passes them to
    // navigateToEditAddress.
    private fun onEditAddressRequested(data: AddressViewModel.EditAddressData) {
        editAddressArguments = Bundle().apply {
            putParcelable("formAddressParcelable", data.formAddress)
            putString("addressId", data.addressId)
        }
        hasEditedAddress = true
        dismiss()
    }

    // Requires initViewModel, which sets the lateinit viewModel, and the navController assignment
    // to have run first.
    private fun initObservers() {
        val owner = viewLifecycleOwner
        viewModel.getAddressChooserItems().observe(owner, Observer(::showAddressListFragment))
        // Every shared checkout emission reloads the address list with the stored checkout
        // address; a null emission throws.
        checkoutViewModel.checkout.observe(owner) { checkout ->
            viewModel.onCheckoutLoaded(checkout!!, checkoutViewModel.getCheckoutAddress())
        }
        viewModel.getRefreshDone().observe(owner, ::onDisplayLoader)
        viewModel.getUpdatedAddressChooserItems().observe(owner, Observer(::showAddressListFragment))
        viewModel.getEditAddressData().observe(owner, ::onEditAddressRequested)
        viewModel.getCheckoutLiveState().observe(viewLifecycleOwner, ::onCheckoutReady)
        observeAddressUpdated()
        // Error triggers from both view models feed errorDelegate for this view lifecycle.
        initErrorTriggers(
            listOf(viewModel, checkoutViewModel),
            viewLifecycleOwner,
        )
    }

    // The factory ignores modelClass and always builds AddressViewModel. Because the provider is
    // scoped to this fragment, the factory runs only when no instance is stored yet.
    private fun initViewModel() {
        val config = appConfig.serviceFactory()
        // Throws if the service factory returns null for ShippingAddressService.
        val wrapper = ShippingAddressDataSourceImpl(config.create(ShippingAddressService::class.java)!!)

        val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return AddressViewModel(
                    shippingInfoUseCase = HomeUseCaseProvider.shippingInfoUseCase,
                    deliveryUiMapper = MyBagDependencies.deliveryUiMapper,
                    analyticsService = trackingHelper,
                    upsUseCase = upsHelper,
                ) as T
            }
        }
        viewModel = ViewModelProvider(this, factory).get(AddressViewModel::class.java)
    }

    // Navigation to UPS access waits for onDestroy.
    override fun onUpsAccessClicked() {
        isReturningToReview = true
        dismiss()
    }

    private fun setupViews() {
        // Gives loadingDelegate the loader view that its show and hide act on.
        setupWindowInsets(nonNullBinding.loader.root)
        nonNullBinding.buttonContainer.onDebouncedClick {
            navigateToAddAddress()
        }
        nonNullBinding.titleText.text =
            getString(R.string.product_details_bottom_sheet_title_select_address)
                .formatText(TextStyle.TITLE)
    }

    fun setupWindowInsets(viewGroup: ViewGroup) {
        loadingDelegate.attachLoaderView(viewGroup)
    }

    private fun navigateToAddAddress() {
        isNavigatingToAddAddress = true
        dismiss()
    }

    // Navigation runs only after the dismissed sheet is destroyed. Each flag is checked on its
    // own, in this order: add, then edit, then UPS.
    override fun onDestroy() {
        super.onDestroy()
        if (isNavigatingToAddAddress) {
            // Only the UPS-only case sends arguments; otherwise add-address receives null.
            val args = if (disableBackNavFromUps) {
                Bundle().apply { putBoolean(DISABLE_BACK_NAV_FROM_UPS, true) }
            } else {
                null
            }
            checkoutViewModel.navigateToAddAddress(args)
        }
        val data = editAddressArguments
        if (hasEditedAddress && data != null) {
            checkoutViewModel.navigateToEditAddress(data)
        }
        if (isReturningToReview) {
            // Tags the UPS access page with the checkout review screen as its source.
            val args = Bundle().apply { putString("fspage_source", "Source Accelerated Checkout Review") }
            checkoutViewModel.navigateToUpsAccess(args)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = com.valvirex.bronga.databinding.BottomSheetAddressBinding.inflate(
            inflater,
            container,
            false,
        )
        return nonNullBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs while binding is still set; after binding = null, nonNullBinding throws.
        nonNullBinding.buttonContainer.setOnClickListener(null)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<BottomSheetDialogFragment>.onViewCreated(view, savedInstanceState)
        // The order matters: navController is needed by observeAddressUpdated, and initViewModel
        // must precede initObservers.
        setupBottomSheetBehavior(this, nonNullBinding.root)
        navController = findNavController()
        setupViews()
        initViewModel()
        setupHeader()
        initObservers()

        // Ties the CheckoutShippingPage configuration to this fragment's lifecycle through
        // fsPageDelegate.
        bindFsPage(lifecycle, CheckoutShippingPage)
    }

    // The resulting checkout returns through getCheckoutLiveState to onCheckoutReady, which closes
    // the sheet.
    override fun onAddressSelected(id: String) {
        viewModel.selectAddress(
            addressId = id,
            shippingInfoParam = ShippingMethodInfo(
                shippingFee = shippingMethodViewModel.shippingFee,
                shippingType = shippingMethodViewModel.shippingType,
            ),
        )
    }

    override fun onEditAddress(id: String) {
        // The view model answers through getEditAddressData, which triggers
        // onEditAddressRequested.
        viewModel.prepareEditAddress(id)
    }

    // The LoadingListener calls are forwarded unchanged to loadingDelegate.
    override fun show() {
        loadingDelegate.show()
    }

    override fun hide() {
        loadingDelegate.hide()
    }

    override fun release() {
        loadingDelegate.release()
    }

    // The error-handling calls are forwarded unchanged to errorDelegate.
    override fun attachErrorHandler(errorHandler: ErrorHandler) {
        errorDelegate.attachErrorHandler(errorHandler)
    }

    override fun detachErrorHandler() {
        errorDelegate.detachErrorHandler()
    }

    override fun retry() {
        errorDelegate.retry()
    }

    override fun initErrorTriggers(
        errorTriggerViewModelList: List<ErrorTriggerViewModel>,
        lifecycleOwner: LifecycleOwner
    ) {
        errorDelegate.observeErrorTriggers(errorTriggerViewModelList, lifecycleOwner)
    }

    companion object {
        /**
         * Key read as LiveData on the previous back stack entry and written to the accountFragment
         * entry by saveAddressUpdatedState.
         */
        private const val ADDRESS_UPDATED_BACK_STACK_ENTRY = "ADDRESS_UPDATED_BACK_STACK_ENTRY"
        /**
         * Key of the boolean passed to add-address when only the UPS item was listed.
         */
        private const val DISABLE_BACK_NAV_FROM_UPS = "disableBackNavFromUPS"

    }

    // The page configuration is bound through fsPageDelegate together with the given lifecycle.
    fun bindFsPage(lifecycle: Lifecycle, fSPageConfig: FSPageConfig) {
        fsPageDelegate.setPageConfig(lifecycle, fSPageConfig)
    }
}
