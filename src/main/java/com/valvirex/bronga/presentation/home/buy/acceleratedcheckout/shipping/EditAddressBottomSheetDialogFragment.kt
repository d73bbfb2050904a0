/*
 * Shows the accelerated-checkout address editor as a full-height bottom sheet, with the address
 * form hosted in a child fragment. Saving runs through a fragment-scoped EditAddressViewModel that
 * is fed the activity-scoped checkout. When that view model emits a saved checkout, the result is
 * pushed back into CheckoutSharedViewModel and the sheet closes. In onViewCreated the view model
 * must be created before the observers that read it are attached. Two flags set while the sheet is
 * open decide which navigation the shared view model receives in onDestroy. Loading, error retry
 * and page tracking are forwarded to helper delegates.
 */
package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.shipping

import app.core.HomeUseCaseProvider
import navargs.AddressArgs
import accelerated.review.UpsUseCase
import address.ShippingAddressDataSourceImpl
import address.ShippingAddressService
import app.screens.CheckoutEditShippingPage
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.show
import editaddress.EditAddressViewModel
import app.address.form.AddressMapper
import app.address.UpdateShippingAddressUseCase
import app.address.DeleteShippingAddressUseCase
import shippingdata.ShippingInfoRepositoryImpl
import com.valvirex.bronga.data.home.buy.checkout.payment.CheckoutAddressBodyMapper
import checkoutmapper.CheckoutDataMapper
import app.data.mapper.CartItemDataMapper
import shippinginfo.ShippingInfoUseCase
import com.valvirex.bronga.R
import app.ui.widget.AppConfig
import com.valvirex.bronga.data.home.profile.account.address.ShippingAddressDataMapper
import com.valvirex.bronga.data.home.profile.account.address.ShippingAddressRepositoryImpl
import com.valvirex.bronga.databinding.BottomSheetEditAddressAcceleratedBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewSnippetResult
import com.valvirex.bronga.domain.home.buy.cart.model.CartItem
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.bronga.presentation.home.profile.account.address.form.FormAddressFragment
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddress
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SliderMargins
import beltato.bridge.BeltatoApi
import beltato.bridge.PageKind
import beltato.bridge.RestrictionMode
import featureflags.FeatureFlagHelper
import ui.error.ErrorAwareFragment
import ui.error.ErrorHandler
import ui.error.ErrorRetryQueue
import ui.error.ErrorTriggerViewModel
import loading.LoadingListener
import loading.ProgressDelegate
import addressform.AddressFormListener
import tracking.BeltatoDelegate
import analytics.FSPageConfig
import pagetracking.PageConfigDelegate
import insets.handleWindowInsets
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

class EditAddressBottomSheetDialogFragment : BottomSheetDialogFragment(),
    ErrorAwareFragment,
    LoadingListener,
    AddressFormListener {

    /**
     * Non-null only between onCreateView and onDestroyView, and every binding!! access relies on
     * running inside that window.
     */
    private var binding: BottomSheetEditAddressAcceleratedBinding? = null
    private val errorTriggerDelegate = ErrorRetryQueue()
    private val loadingDelegate = ProgressDelegate()
    private val beltatoDelegate = BeltatoDelegate()
    private val fsPageDelegate = PageConfigDelegate()

    /**
     * Set only by dismissAfterSave, which is the UPS tap, so onDestroy sends the UPS navigation
     * only after that path.
     */
    private var sendFsPageOnDestroy = false
    /**
     * Set in onViewCreated when the shared directions are GoToEditAddressDirections, so onDestroy
     * then returns the checkout flow to the address list.
     */
    private var shouldResetCheckout = false

    /**
     * Assigned in initViewModel; initObservers and the save handlers read it, so initViewModel has
     * to run before them.
     */
    private lateinit var editAddressViewModel: EditAddressViewModel
    /**
     * Activity-scoped, so the checkout it holds outlives this sheet and is seen by the other
     * checkout screens.
     */
    private val checkoutViewModel: CheckoutSharedViewModel by activityViewModels()
    private val navArgs: AddressArgs by navArgs()
    private val appContext by lazy { requireAppContext() }
    /**
     * Lazy because requireContext throws before the fragment is attached; the helper is built on
     * first read and then reused.
     */
    private val lazyConfigHolder by lazy { createConfigHolder() }
    /**
     * First read in setupViews, where it decides whether the UPS content is shown.
     */
    private val lazyUpsEligibility by lazy { createUpsEligibility() }
    private lateinit var navController: NavController

    /**
     * The update and delete use cases wrap the same repository instance, while the shipping-info
     * and account use cases come from HomeUseCaseProvider.
     */
    class ViewModelFactory(
        private val impl: ShippingAddressRepositoryImpl,
        private val service: ShippingAddressService,
        private val fragment: EditAddressBottomSheetDialogFragment,
    ) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return EditAddressViewModel(
                mapper = AddressMapper(),
                updateAddressUseCase = UpdateShippingAddressUseCase(impl),
                deleteAddressUseCase = DeleteShippingAddressUseCase(impl),
                shippingInfoUseCase = HomeUseCaseProvider.shippingInfoUseCase,
                accountUseCase = HomeUseCaseProvider.accountUseCase,
            ) as T
        }
    }

    private fun requireAppContext(): Context = requireContext()

    private fun createConfigHolder(): FeatureFlagHelper {
        return buildAppConfig().featureFlagHelper()
    }

    private fun createUpsEligibility(): UpsUseCase = UpsUseCase(configHolder)

    private val configHolder: FeatureFlagHelper
        get() = lazyConfigHolder

    private fun buildAppConfig(): AppConfig = AppConfig.create(appContext)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToParent false because the dialog attaches the returned root itself.
        binding = BottomSheetEditAddressAcceleratedBinding.inflate(
            inflater, container, false
        )
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (sendFsPageOnDestroy) {
            val bundle = Bundle().apply {
                putString("fspage_source", "Source Accelerated Checkout Review")
            }
            checkoutViewModel.navigateToUpsAccess(bundle)
        }
        // A null activity makes the safe call yield null, and null != true holds, so navigation
        // still happens; during a configuration change such as rotation it is skipped because the
        // sheet is recreated.
        if (shouldResetCheckout && activity?.isChangingConfigurations != true) {
            checkoutViewModel.navigateToAddressList()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are cleared before the binding is dropped, so the destroyed views keep no
        // reference to this fragment's lambdas.
        binding!!.secondaryButton.setOnClickListener(null)
        binding!!.button.setOnClickListener(null)
        binding!!.shipToUpsSection.upsContent.root.setOnClickListener(null)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()
        // BottomSheetBehavior.from needs the sheet container that holds the behavior, and it
        // throws if the view is not in such a layout.
        val bottomSheet = view.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // Open fully expanded, with a peek height of the whole screen
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The peek height comes from system display metrics, so on a display 2400 px tall it is
        // 2400 px whatever the fragment's own configuration.
        behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        setupEdgeToEdge()
        setupViews()
        setupHeader()
        initViewModel()
        initObservers()
        // The form is added only when the container is empty, so after recreation the restored
        // form keeps what was typed.
        showAddressForm(navArgs.formAddress)
        if (checkoutViewModel.currentDirections is CheckoutSharedViewModel.DirectionsState.GoToEditAddressDirections) {
            shouldResetCheckout = true
        }
        initFsPageTracking()
    }

    private fun initFsPageTracking() {
        attachFsPageTracking(
            lifecycle = lifecycle,
            pageConfig = CheckoutEditShippingPage,
        )
    }

    private fun setupEdgeToEdge() {
        val view = binding!!.root
        handleWindowInsets(view)
    }

    private fun setupHeader() {
        val header = binding!!.header
        header.setCloseClickListener { dismissSheet() }
        // An addressId of null or an empty string selects account_address, and any non-empty id
        // such as "42" selects edit_address_title.
        val title = if (navArgs.addressId.isNullOrEmpty()) {
            getString(R.string.account_address)
        } else {
            getString(R.string.edit_address_title)
        }
        header.setTitle(title)
    }

    private fun dismissSheet() {
        dismiss()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {
        val binding = binding!!
        // requireView works here only because setupViews is called from onViewCreated.
        val bottomSheet = requireView().parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)

        // The loader view is registered with the progress delegate, so the show and hide calls
        // toggle this view.
        attachToContainer(binding.loader.root)

        // The cast assumes the container holds the FormAddressFragment placed by showAddressForm;
        // the form's data then comes back through onFormSubmitted.
        binding.secondaryButton.onDebouncedClick {
            hideKeyboard()
            val formAddressFragment = childFragmentManager.findFragmentById(
                binding.fragmentContainer.id
            ) as FormAddressFragment
            formAddressFragment.submit()
        }

        // This button sends only the addressId, so the view model saves from its own state and not
        // from the form fields.
        binding.button.apply {
            text = getString(R.string.save_address)
            onDebouncedClick {
                requestSaveAddress()
            }
        }

        // A null checkout turns the let into null, and null == true is false, so the UPS group
        // stays hidden until a checkout exists and is eligible.
        if (checkoutViewModel.checkout.value?.let { lazyUpsEligibility.isUpsEnabled(it) } == true) {
            binding.shipToUpsSection.upsContentGroup.show()
            binding.shipToUpsSection.upsContent.root.onDebouncedClick {
                dismissAfterSave()
            }
        } else {
            binding.shipToUpsSection.upsContentGroup.hide()
        }

        // Dragging is blocked while a finger is down, so vertical scrolling does not move the
        // sheet; UP and CANCEL restore it so the sheet can still be dragged afterwards.
        binding.scrollView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Disable dragging of the bottom sheet
                    behavior.isDraggable = false
                }

                MotionEvent.ACTION_UP -> {
                    // Enable dragging of the bottom sheet
                    behavior.isDraggable = true
                }

                MotionEvent.ACTION_CANCEL -> {
                    // Enable dragging of the bottom sheet
                    behavior.isDraggable = true
                }
            }
            // Forward the touch event to the underlying view
            binding.scrollView.onTouchEvent(event)
            // Returning true skips the scroll view's default dispatch, which is why onTouchEvent
            // is called by hand on the line above.
            true // Return true to indicate the event is consumed
        }

        // This hides the whole section, so UPS content appears only when showUps is true and the
        // eligibility check also passed.
        if (navArgs.showUps) {
            binding.shipToUpsSection.root.show()
        } else {
            binding.shipToUpsSection.root.hide()
        }
    }

    private fun initObservers() {
        // A local copy of the lateinit property is captured by the lambdas below.
        val editAddressViewModel = editAddressViewModel
        // Each checkout emitted by the shared view model is copied into the edit view model.
        checkoutViewModel.checkout.observe(viewLifecycleOwner) { result: Checkout ->
            editAddressViewModel.setCheckout(
                result,
            )
        }
        editAddressViewModel.saveButtonVisibility.observe(
            viewLifecycleOwner,
        ) { isVisible: Boolean ->
            binding!!.button.apply {
                if (isVisible) show() else hide()
            }
        }
        // The shared checkout is updated before dismiss, so screens observing it receive the saved
        // address.
        editAddressViewModel.savedCheckout.observe(
            viewLifecycleOwner
        ) { checkout: Checkout ->
            checkoutViewModel.setCheckout(
                checkout
            )
            dismiss()
        }
        // Every error event shows the same generic message in red, and the event's payload is not
        // read.
        editAddressViewModel.errorEvents.observe(viewLifecycleOwner) {
            val dropDownMessageView = binding!!.dropDownMessage
            dropDownMessageView.setMessageColor(R.color.shared_red)
            dropDownMessageView.setMessage(getString(R.string.generic_error_message))
        }
        editAddressViewModel.flagState.observe(viewLifecycleOwner) {
            setLoadingState(it)
        }
        // Error triggers from both view models feed the one retry queue, and retry replays through
        // it.
        observeErrorTriggers(
            listOf(
                checkoutViewModel,
                editAddressViewModel
            ),
            viewLifecycleOwner,
        )
    }

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so when one already exists
     * the existing instance is returned and the one from the factory is not kept.
     */
    private fun initViewModel() {
        val service = buildAppConfig().retrofit.create(
            ShippingAddressService::class.java
        )
        val origin = buildAppConfig().retrofit.create(
            ShippingAddressService::class.java
        )
        val impl = ShippingAddressRepositoryImpl(
            ShippingAddressDataSourceImpl(
                origin
            ), ShippingAddressDataMapper()
        )
        val factory = ViewModelFactory(
            impl,
            service,
            this,
        )
        editAddressViewModel = ViewModelProvider(this, factory).get(
            EditAddressViewModel::class.java
        )
    }

    /**
     * While loading, isCancelable is false, so back presses and taps outside the sheet cannot
     * dismiss it in the middle of a save.
     */
    private fun setLoadingState(shouldDisplayLoader: Boolean) {
        if (shouldDisplayLoader) {
            isCancelable = false
            showLoading()
        } else {
            isCancelable = true
            hideLoading()
        }
    }

    private fun dismissAfterSave() {
        sendFsPageOnDestroy = true
        dismiss()
    }

    /**
     * Hides the keyboard first so that the loader and any message are not covered.
     */
    private fun requestSaveAddress() {
        hideKeyboard()
        editAddressViewModel.requestSave(navArgs.addressId)
    }

    override fun onFormSubmitted(formAddress: FormAddress) {
        submitAddress(formAddress)
    }

    private fun showAddressForm(formAddress: FormAddress) {
        if (childFragmentManager.findFragmentById(binding!!.fragmentContainer.id) == null) {
            childFragmentManager.beginTransaction()
                .replace(binding!!.fragmentContainer.id, FormAddressFragment.newInstance(formAddress))
                .commit()
        }
    }

    private fun submitAddress(form: FormAddress) {
        hideKeyboard()
        editAddressViewModel.saveAddress(form, navArgs.addressId)
    }

    /**
     * The service is taken from the activity, and the window token is taken from this fragment's
     * view when that view exists.
     */
    private fun hideKeyboard() {
        val inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun attachErrorHandler(errorHandler: ErrorHandler) {
        errorTriggerDelegate.attachErrorHandler(errorHandler)
    }

    override fun detachErrorHandler() {
        errorTriggerDelegate.detachErrorHandler()
    }

    /**
     * This is the same call path that initObservers uses for the two view models.
     */
    override fun initErrorTriggers(errorTriggerViewModelList: List<ErrorTriggerViewModel>, lifecycleOwner: LifecycleOwner) =
        observeErrorTriggers(errorTriggerViewModelList, lifecycleOwner)

    fun observeErrorTriggers(
        errorTriggerViewModelList: List<ErrorTriggerViewModel>,
        lifecycleOwner: LifecycleOwner,
    ) {
        errorTriggerDelegate.observeErrorTriggers(errorTriggerViewModelList, lifecycleOwner)
    }

    override fun retry() {
        errorTriggerDelegate.retry()
    }

    /**
     * The LoadingListener overrides forward to the progress delegate that holds the loader
     * attached in setupViews.
     */
    override fun show() {
        loadingDelegate.show()
    }

    override fun hide() {
        loadingDelegate.hide()
    }

    /**
     * Public entry to the same loader-and-cancelable switch that flagState drives.
     */
    fun setLoading(isLoading: Boolean) {
        setLoadingState(isLoading)
    }

    fun attachToContainer(viewGroup: ViewGroup) {
        loadingDelegate.attach(viewGroup)
    }

    override fun release() {
        loadingDelegate.release()
    }

    /**
     * Forwards cart data and review snippets unchanged to the banner tracking delegate.
     */
    fun trackCart(
        beltatoManager: BeltatoApi?,
        cartData: List<CartItem>,
        reviewList: List<ReviewSnippetResult>?,
    ) {
        beltatoDelegate.onCartUpdated(beltatoManager, cartData, reviewList)
    }

    /**
     * Forwards every argument unchanged to the delegate's banner display.
     */
    fun trackPage(
        context: Context,
        currentScreenName: String,
        page: PageKind,
        path: String,
        sliderMargin: SliderMargins?,
        scrollableView: ScrollableView?,
        restrictionState: RestrictionMode,
    ) {
        beltatoDelegate.onDisplayBanner(
            context,
            currentScreenName,
            page,
            path,
            sliderMargin,
            scrollableView,
            restrictionState,
        )
    }

    /**
     * Called from onViewCreated with the fragment's lifecycle rather than viewLifecycleOwner, so
     * page tracking follows the fragment.
     */
    fun attachFsPageTracking(lifecycle: Lifecycle, pageConfig: FSPageConfig) {
        fsPageDelegate.setPageConfig(lifecycle, pageConfig)
    }
}
