/*
 * Shows a bottom sheet where the user types a promo code or taps a bonus cash offer, and lists the
 * promos already applied with their total discount. onCreate builds the tracker and restores the
 * cached lists from saved state. onViewCreated sizes the sheet and wires the input, and
 * onViewStateRestored first picks the scenario's presenter and then fills the content, because the
 * title needs that presenter. The presenter's sources feed PromoRewardsViewModel, whose
 * OnDataUpdate state reaches updatePromoUi; there a hidden shimmer row is measured once before the
 * carousel is built. User actions go back to the presenter to validate, apply or remove codes, and
 * each action is also sent to the tracker.
 */
package com.valvirex.bronga.presentation.home.buy.rewards

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import bottomsheet.setupBottomSheetBehavior
import brand2.Brand
import brandmanager.BrandManager
import app.image.copyToClipboard
import clock.ClockProvider
import com.valvirex.bronga.R
import com.valvirex.bronga.config.AppComponent
import com.valvirex.bronga.databinding.BottomSheetPromoBonusCashBinding
import com.valvirex.bronga.presentation.home.buy.bag.promo.PromoRewardsViewModelFactory.Companion.PromoRewardsScenario
import com.valvirex.bronga.presentation.home.buy.rewards.PromoRewardsViewModel.PromoRewardsState
import com.valvirex.bronga.presentation.home.buy.rewards.model.PromoRewardsModel
import com.valvirex.bronga.presentation.home.buy.rewards.model.PromoRewardsSideButton
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.MyRewardsEarnsAndRedeemBarcodeDialogFragment
import com.valvirex.bronga.presentation.shared.BagViewModel
import com.valvirex.bronga.presentation.home.buy.bag.MyBagFragment
import com.valvirex.common.ui.dialogs.DialogModel
import com.valvirex.common.ui.view.DropDownMessageView
import com.valvirex.common.ui.view.TextInputLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.dialogs.DialogDelegate
import app.dialogs.DialogHost
import delegates.LoaderDelegate
import delegates.LoaderHost
import ui.error.ErrorAwareFragment
import ui.error.ErrorRetryQueue
import ui.error.ErrorTriggerViewModel
import fieldvalidation.subscribeToEditTextStateChange
import pagetracking.PageConfigAware
import inputfilters.PromoCodeInputFilter
import java.util.Locale
import pagetracking.PageConfigDelegate
import app.screens.PromoCodesPage
import promocontract.PromoCodeContract
import promotion.PromotionDescriptionUIMapper
import promorewards.PromoBonusCashAdapter
import promorewards.PromoCodeAdapter
import promorewards.PromoRewardsLifecycleListener
import promo.PromoRewardsUiMapper
import promorewards.PromoBonusCashBottomSheetDialogFragmentArgs
import promotions.description.PromotionDescriptionRemoteDataSource
import promotions.description.PromotionDescriptionApi
import promotion.description.PromotionDescriptionRepositoryImpl
import usecase.GetPromotionDescriptionUseCase
import promo.tracking.PromoTracker
import promo.tracking.PromoTrackerImpl
import promo.tracking.PromoViewModelProvider
import app.rewards.RewardsViewModel
import com.valvirex.bronga.presentation.welcome.WelcomeFlow
import app.ui.autoCleared
import uiutils.buildClickableSpannable
import app.ui.onDebouncedClick
import app.ui.showToast
import validation.FieldType

/**
 * The four interfaces are implemented by delegation, so loader, dialog, page-config and
 * error-retry behaviour lives in one delegate object per fragment instance rather than in this
 * class.
 */
class PromoBonusCashBottomSheetDialogFragment :
    BottomSheetDialogFragment(),
    ErrorAwareFragment by ErrorRetryQueue(),
    PageConfigAware by PageConfigDelegate(),
    LoaderHost by LoaderDelegate(),
    DialogHost by DialogDelegate() {

    /**
     * observeViewModel asks this provider for the presenter that matches the scenario from the nav
     * args.
     */
    private val analyticsFactory by lazy { PromoViewModelProvider() }
    /**
     * Lazy because getAppComponent goes through requireContext, which throws if the fragment is
     * not yet attached.
     */
    private val featureFlagHelper by lazy { getAppComponent().featureFlagHelper() }
    /**
     * Built directly by createViewModel, not through a ViewModelProvider, so it belongs to this
     * fragment instance and a recreated fragment starts with a new one; setupViews touches it
     * first.
     */
    private val promoRewardsViewModel by lazy { createViewModel() }
    /**
     * Activity-scoped, so it is the same bag instance the bag screen uses; refreshBag asks it to
     * reload after a successful sign-in.
     */
    private val bagViewModel: BagViewModel by activityViewModels { MyBagFragment.bagViewModelFactory(requireContext()) }
    /**
     * Activity-scoped; its events are observed only in the PROMO_ADD_EXPIRED_CASH_CODE scenario.
     */
    private val rewardsViewModel: RewardsViewModel by activityViewModels()
    /**
     * Supplies the scenario and the bagType string that drive analytics names and every presenter
     * call.
     */
    private val scenarioProvider: PromoBonusCashBottomSheetDialogFragmentArgs by navArgs()
    /**
     * Assigned in onCreate, so it can be used from any later lifecycle callback or click.
     */
    private lateinit var promoAnalytics: PromoTracker
    private lateinit var backPressedCallback: OnBackPressedCallback
    /**
     * Both words are lowercased once in onViewCreated and then matched case-insensitively against
     * server error text to decide whether sign-in links are needed.
     */
    private lateinit var signInWord: String
    private lateinit var joinWord: String
    private lateinit var postHandler: Handler
    /**
     * Assigned only when the parent fragment implements the interface, which is why onDetach
     * checks isInitialized first.
     */
    private lateinit var promoRewardsLifecycleListener: PromoRewardsLifecycleListener
    private lateinit var navController: NavController
    /**
     * Stays null until observeViewModel runs, and also stays null if the provider returns
     * something that is not a PromoCodeContract; every use is a safe call, so actions then do
     * nothing.
     */
    private var promoPresenter: PromoCodeContract? = null

    /**
     * These three fields mirror what is on screen so onSaveInstanceState can store them and
     * setupRecyclerView can redraw them before fresh data arrives.
     */
    private var promoCodeItems: MutableList<PromoRewardsModel> = ArrayList()
    private var bonusCashItems: MutableList<PromoRewardsModel> = ArrayList()
    private var discountValue: String = ""
    /**
     * Set to true the first time a typed code is sent; until then the rewards observers ignore
     * events that were not caused by this sheet.
     */
    private var codeSent = false

    private var binding: BottomSheetPromoBonusCashBinding by autoCleared()

    private val fragmentContext: Context
        get() = requireContext()

    /**
     * Read from BrandManager on every access instead of being cached.
     */
    private val currentBrand: Brand
        get() = BrandManager.getInstance().getCurrentBrand()

    private fun getAppComponent(): AppComponent =
        AppComponent.get(fragmentContext)

    /**
     * The parent is told the sheet is shown here and told it is dismissed in onDetach, so the two
     * calls always come as a pair.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is PromoRewardsLifecycleListener) {
            promoRewardsLifecycleListener = parentFragment as PromoRewardsLifecycleListener
            promoRewardsLifecycleListener.onPromoRewardsShown()
        }
    }

    override fun onDetach() {
        if (::postHandler.isInitialized) {
            postHandler.removeCallbacksAndMessages(null)
        }
        // Notifies the parent only when onAttach found a listener.
        if (::promoRewardsLifecycleListener.isInitialized) {
            promoRewardsLifecycleListener.onPromoRewardsDismissed()
        }
        super.onDetach()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // Only a successful return from the sign-in flow started by handleSignInLink refreshes
            // the bag; any other request code or result is ignored.
            requestCode == REQUEST_SIGN_IN_CODE && resultCode == Activity.RESULT_OK -> {
                refreshBag()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetPromoBonusCashBinding.inflate(inflater, container, false)
        // Resources.getSystem() reports the whole device display, so the root is at least one
        // screen tall and the sheet opens at full height.
        binding.rootLayout.minHeight =
            Resources.getSystem().displayMetrics.heightPixels
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()
        signInWord = getString(R.string.sign_in).lowercase()
        joinWord = getString(R.string.join).lowercase()
        // The fragment view's parent is the container that BottomSheetDialog gives a
        // BottomSheetBehavior; from() throws if that view has none.
        val bottomSheetBehavior =
            BottomSheetBehavior.from(view.parent as View)
        bottomSheetBehavior.state =
            BottomSheetBehavior.STATE_EXPANDED
        // A peek height equal to the screen height means a collapsed state cannot sit lower than
        // the fully open sheet.
        bottomSheetBehavior.peekHeight =
            Resources.getSystem().displayMetrics.heightPixels
        bottomSheetBehavior.isFitToContents = true

        setupBottomSheetBehavior(this, binding.root)

        setupViews()
        setupBackPressCallback()

        // The page configuration is tied to the fragment lifecycle.
        setPageConfig(lifecycle, PromoCodesPage)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Order matters: observeViewModel assigns promoPresenter, and setupContent reads it to
        // choose the title.
        observeViewModel()
        setupContent()
    }

    override fun onResume() {
        super.onResume()
        // Redraws from the last OnDataUpdate when returning to the screen; the as? cast makes
        // every other state a no-op.
        renderLastUpdate()
    }

    private fun renderLastUpdate() {
        (promoRewardsViewModel.getState().value as? PromoRewardsState.OnDataUpdate)?.let { uiState ->
            updatePromoUi(
                uiState.appliedValueString,
                uiState.appliedPromos,
                uiState.availableBonusCash,
                uiState.isPromosAppliedHeadlineVisible,
                uiState.isContentPromoCodeVisible,
                uiState.isContentOfferCarouselVisible,
                uiState.promoValueStyle,
            )
        }
    }

    override fun onDestroyView() {
        // When the view is torn down, the presenter's four sources are handed to observeState.
        promoPresenter?.let { presenter ->
            promoRewardsViewModel.observeState(
                presenter.flagStateLiveData,
                presenter.rewardsState,
                presenter.adjustmentsLiveData,
                presenter.errorEvents,
            )
        }
        // The callback is also tied to viewLifecycleOwner; removing it here stops it before the
        // view is destroyed.
        backPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the cached values are saved; the presenter and view model are not part of saved
        // state.
        outState.putString(DISCOUNT_KEY, discountValue)
        outState.putParcelableArray(PROMO_CODES_KEY, promoCodeItems.toTypedArray())
        outState.putParcelableArray(BONUS_CASH_KEY, bonusCashItems.toTypedArray())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val analyticsService = getAppComponent().analyticsService()
        // Only the bag and checkout scenarios have a screen name; every other scenario gives null.
        val screenName = when (scenarioProvider.scenario) {
            PromoRewardsScenario.PROMO_CODES_MY_BAG -> "ShoppingBag"
            PromoRewardsScenario.PROMO_AND_REWARDS_CHECKOUT -> "Checkout"
            else -> null
        }
        // Chosen from the bagType string; for example "Review" gives the brand code followed by
        // ":checkout:Checkout:module:Review", and an unknown bagType gives null.
        val pageName = when (scenarioProvider.bagType) {
            "Bag" -> "${currentBrand.code}:buy:ShoppingBag"
            "Review" -> "${currentBrand.code}:checkout:Checkout:module:Review"
            "Checkout - Payment" -> "${currentBrand.code}:checkout:Checkout:module:Payment"
            else -> null
        }
        promoAnalytics = PromoTrackerImpl(
            analyticsService,
            screenName,
            pageName,
        )

        // The display event always uses the ShoppingBag screen and page strings; Locale.ROOT keeps
        // the lowercased brand name the same on every device language.
        promoAnalytics.trackPromosAndBonusCashDisplayed(
            scenarioProvider.bagType,
            "ShoppingBag",
            BrandManager.getInstance().getCurrentBrand().brandName.lowercase(Locale.ROOT) +
                ":buy:ShoppingBag:Promos and Bonus Cash - View",
        )

        promoAnalytics.trackBagLoaded()
        savedInstanceState?.let {
            // Restore runs only when the fragment is recreated; in that case both lists start
            // empty, so the items are appended without duplicates.
            discountValue = it.getString(DISCOUNT_KEY).toString()
            // Each Parcelable is cast back to PromoRewardsModel, the type that onSaveInstanceState
            // stored.
            it.getParcelableArray(PROMO_CODES_KEY)?.let { data ->
                if (data.isNotEmpty()) {
                    data.toList().forEach { item ->
                        promoCodeItems.add(item as PromoRewardsModel)
                    }
                }
            }
            it.getParcelableArray(BONUS_CASH_KEY)?.let { data ->
                if (data.isNotEmpty()) {
                    data.toList().forEach { item ->
                        bonusCashItems.add(item as PromoRewardsModel)
                    }
                }
            }
        }
    }

    private fun setupViews() {
        val loaderLayout: ConstraintLayout = binding.loaderLayout
        initLoader(loaderLayout)

        val promoCodeLayout: TextInputLayout = binding.promoCodeTextFieldLayout
        // Every text change in the field is reported to the view model's onTextChanged.
        promoCodeLayout.subscribeToEditTextStateChange(FieldType.FIRST_NAME, promoRewardsViewModel::onTextChanged)
        binding.promoCodeTextFieldLayout.requestFocus()
        // Asks the window to show the keyboard as soon as the sheet opens, together with the focus
        // request above.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        val promoInput = binding.promoCodeInput
        // The += keeps any filters already set on the field. The filters run in array order, so
        // PromoCodeInputFilter receives text that AllCaps has already uppercased.
        promoInput.filters += arrayOf<InputFilter>(
            InputFilter.AllCaps(),
            PromoCodeInputFilter()
        )

        // Returning true for Done consumes the action so the keyboard does not also run its
        // default handling.
        promoInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitPromoCode()
                true
            } else {
                false
            }
        }

        // The debounce stops a quick double tap from sending the same code twice.
        binding.bonusCashApplyButton.onDebouncedClick {
            submitPromoCode()
        }
    }

    private fun setupContent() {
        binding.titleTextView.text = getTitleText()

        binding.imagePeldeToClose.onDebouncedClick {
            // The presenter's code state is reset before dismiss, the same as when the dialog is
            // cancelled.
            promoPresenter?.resetPromoCodeState()
            dismiss()
        }

        binding.promoCodeTextFieldLayout.setHint(getString(R.string.promo_hint))
        setupRecyclerView()
    }

    private fun getTitleText(): String {
        // Without a presenter the title is left empty.
        return if (promoPresenter != null) getString(promoRewardsViewModel.headerResId) else ""
    }

    private fun setupRecyclerView() {
        val promoCodesRecyclerView = binding.promoCodesRv
        promoCodesRecyclerView.adapter = PromoCodeAdapter(
            onItemClick = ::onPromoRewardAction,
            onLegalInfoClick = ::onBonusCashLegalInfoClick,
        )
        promoCodesRecyclerView.addItemDecoration(
            DividerItemDecoration(
                promoCodesRecyclerView.context,
                DividerItemDecoration.VERTICAL,
            ),
        )

        // Measure the longest bonus cash name in the shimmer before the carousel is set up.
        setupShimmer(
            longestProductBonusCashName = promoRewardsViewModel.getLongestPromoName(bonusCashItems).orEmpty(),
            availableBonusCash = bonusCashItems,
        )

        // Draws the lists cached in saved state so a recreated sheet is not blank while it waits
        // for new data.
        if (promoCodeItems.isNotEmpty()) {
            (binding.promoCodesRv.adapter as PromoCodeAdapter).submitList(promoCodeItems)
        }
        // A blank cached discount keeps whatever text the layout already has.
        if (!discountValue.isBlank()) {
            binding.discountValue.text = discountValue
        }
    }

    /**
     * If the shimmer container has no parent it was already measured and removed, so the list goes
     * straight to the existing carousel adapter.
     */
    private fun setupShimmer(
        longestProductBonusCashName: String,
        availableBonusCash: List<PromoRewardsModel>,
    ) {
        // Once measured the shimmer is gone, and a later list goes to the carousel as it is.
        if (binding.shimmerViewContainer.parent == null) {
            (binding.bonusCastRv.adapter as PromoBonusCashAdapter).submitList(availableBonusCash)
            return
        }
        // The longest bonus cash name is placed in the hidden shimmer row so its laid-out height
        // becomes the name height used by every carousel card.
        val shimmer = binding.itemBonusCashShimmerBottomSheet
        shimmer.bonusCashPrice.text =
            longestProductBonusCashName

        // The height is only known after a layout pass, so the carousel is built inside the global
        // layout callback.
        shimmer.root.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val height = shimmer.bonusCashPrice.height
                    setupBonusCashCarousel(
                        availableBonusCash = availableBonusCash,
                        bonusCashNameHeight = height,
                    )
                    // Removing the shimmer makes its parent null, which sends all later
                    // setupShimmer calls down the direct-submit path.
                    binding.root.removeView(binding.shimmerViewContainer)
                }
            },
        )
    }

    private fun setupBonusCashCarousel(
        availableBonusCash: List<PromoRewardsModel>,
        bonusCashNameHeight: Int,
    ) {
        val bonusCashRecyclerView = binding.bonusCastRv
        bonusCashRecyclerView.apply {
            // The bonus cash carousel scrolls horizontally, not reversed.
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false,
            )
            // The adapter receives the measured height, so every card shows the name area at that
            // same height.
            adapter = PromoBonusCashAdapter(
                onItemClick = ::onPromoBonusCashAction,
                onLegalInfoClick = ::onBonusCashLegalInfoClick,
                onMultiTenderLegalInfoClick = ::onMtlOfferClick,
                bonusCashNameHeight = bonusCashNameHeight,
            )
        }
        (bonusCashRecyclerView.adapter as PromoBonusCashAdapter).submitList(availableBonusCash)
    }

    private fun observeViewModel() {
        val scenario = scenarioProvider.scenario
        // The presenter is scoped to the activity and chosen by scenario.
        val presenter = analyticsFactory.getViewModel(
            scenario,
            requireActivity(),
        )
        // The presenter joins error retries only if it also implements ErrorTriggerViewModel.
        val retryState = presenter as? ErrorTriggerViewModel
        promoPresenter = presenter as? PromoCodeContract
        // The wallet is read once, as a snapshot. Multi-tender offers that come after the sheet
        // opened are mapped into its last update, which is then shown again.
        promoRewardsViewModel.setWallet(promoPresenter?.walletLiveData?.value)
        promoRewardsViewModel.setMultiTenderOffers(promoPresenter?.offers?.value)
        // observe is tied to viewLifecycleOwner, so the subscription ends with the view and is
        // made again when the view is recreated.
        promoPresenter?.offers?.observe(viewLifecycleOwner) { offers ->
            promoRewardsViewModel.setMultiTenderOffers(offers)
            renderLastUpdate()
        }
        promoPresenter?.let {
            // Connects the presenter's loading, apply-loading, adjustment and error streams to the
            // view model, which turns them into the states handled below.
            promoRewardsViewModel.observeSources(
                isLoading = it.flagStateLiveData,
                isApplyCTALoading = it.rewardsState,
                onAdjustmentsUpdated = it.adjustmentsLiveData,
                onError = it.errorEvents,
                scenario = scenario,
            )
        }
        // An expired cash code turned in from My rewards: once converted the sheet closes (the list there shows the
        // points); a refused code is told on the code field. What came before a code was sent here (a row's Convert) is not this sheet's.
        if (scenario == PromoRewardsScenario.PROMO_ADD_EXPIRED_CASH_CODE) {
            // The unit event closes the sheet only after this sheet sent a code.
            rewardsViewModel.unitEvent.observe(viewLifecycleOwner) { if (codeSent) dismiss() }
            rewardsViewModel.errorMessage.observe(viewLifecycleOwner) { message ->
                if (codeSent) {
                    hideLoading()
                    // An empty message becomes null, so showError falls back to the default error
                    // text.
                    showError(message.ifEmpty { null })
                }
            }
        }
        with(promoRewardsViewModel) {
            isPromoCodeValid.observe(viewLifecycleOwner) { isValid ->
                binding.promoCodeTextFieldLayout.apply {
                    // A valid code clears the error; an invalid one shows the invalid-code text.
                    // The end icon is removed in both cases.
                    setError(if (isValid) null else fragmentContext.getString(R.string.invalid_promo_code))
                    setEndIconDrawable(null)
                }
            }

            // Once a promotion is applied the presenter's pending code state is cleared.
            isPromotionApplied.observe(viewLifecycleOwner) { promotionApplied ->
                if (promotionApplied) {
                    promoPresenter?.clearPromoCodeState()
                }
            }

            // Loading states toggle the loader, data updates redraw the sheet, and errors go
            // either to the banner or inline under the field; any other state is ignored.
            getState().observe(viewLifecycleOwner) { uiState ->
                when (uiState) {
                    is PromoRewardsState.OnDataFetchStarted -> {
                        showLoading()
                    }
                    is PromoRewardsState.OnDataFetchCompleted -> {
                        hideLoading()
                    }
                    is PromoRewardsState.OnDataUpdate -> {
                        updatePromoUi(
                            uiState.appliedValueString,
                            uiState.appliedPromos,
                            uiState.availableBonusCash,
                            uiState.isPromosAppliedHeadlineVisible,
                            uiState.isContentPromoCodeVisible,
                            uiState.isContentOfferCarouselVisible,
                            uiState.promoValueStyle,
                        )
                    }
                    is PromoRewardsState.OnPromoCodeNotificationError -> {
                        showPromoError(uiState.message, uiState.showRedBanner)
                    }
                    is PromoRewardsState.OnPromoCodeInlineError -> {
                        showError(uiState.message)
                    }
                    is PromoRewardsState.OnNavigateToPromoDetails -> {
                        navigateToDialog(
                            uiState.title,
                            uiState.description,
                            uiState.subtitle.orEmpty(),
                            uiState.promoCode.orEmpty(),
                        )
                    }
                    else -> {}
                }
            }

            // Each applied promo shows the banner, and the banner's action applies that promo
            // again.
            getAppliedPromo().observe(viewLifecycleOwner) { promo ->
                showAppliedBanner(promo.promoId, promo.promoCode, promo.isAutoApplied)
            }
        }

        // Both the presenter and the local view model are registered so that a retry covers errors
        // from either one.
        if (retryState != null) {
            initErrorTriggers(
                listOf(retryState, promoRewardsViewModel),
                viewLifecycleOwner,
            )
        }
    }

    private fun hideKeyboard() {
        // The window token is null when the view is gone.
        val manager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(
            view?.windowToken,
            0,
        )
    }

    private fun navigateToDialog(title: String, description: String, bodyTitle: String, bodySubtitle: String) {
        // Blank parts are dropped and the rest are joined with a blank line. The call site passes
        // subtitle then promo code as the two body values, so a blank subtitle, code "ABC" and
        // description "Off" give "ABC\n\nOff".
        androidx.appcompat.app.AlertDialog.Builder(fragmentContext).setTitle(title)
            .setMessage(listOf(bodyTitle, bodySubtitle, description).filter { it.isNotBlank() }.joinToString("\n\n"))
            .setPositiveButton(android.R.string.ok, null).show()
    }

    private fun submitPromoCode() {
        // An empty field shows an inline prompt and nothing is sent to the presenter.
        val promoCode = binding.promoCodeTextFieldLayout.editText?.text.toString()
        when {
            promoCode.isEmpty() -> showError(getString(R.string.enter_promo_code))
            else -> applyPromoCode(promoCode)
        }
        // The keyboard is hidden on both branches.
        hideKeyboard()
    }

    private fun applyPromoCode(promoCode: String) {
        hideKeyboard()
        // The code is recorded as pending, with an empty second value, before the presenter
        // validates it.
        promoRewardsViewModel.setPendingCodeInfo(promoCode to "")
        // From here on, the rewards success and error events are treated as replies to this code.
        codeSent = true
        // With no presenter the validation is skipped, but the input is still cleared and the
        // apply is still tracked.
        promoPresenter?.validatePromoCode(
            scenarioProvider.bagType,
            promoCode,
        )
        // The input is cleared through the view model as soon as the code is sent, not after the
        // reply.
        promoRewardsViewModel.clearInput()
        promoAnalytics.trackPromoCodeApplied(promoCode, scenarioProvider.bagType)
    }

    /**
     * Called for each OnDataUpdate and again from renderLastUpdate; it redraws every section from
     * one state snapshot.
     */
    private fun updatePromoUi(
        appliedValueString: String,
        appliedPromos: List<PromoRewardsModel>,
        availableBonusCash: List<PromoRewardsModel>,
        isPromosAppliedHeadlineVisible: Boolean,
        isContentPromoCodeVisible: Boolean,
        isContentOfferCarouselVisible: Boolean,
        promoValueStyle: Int,
    ) {
        // Update shimmer to measure the longest product bonus cash
        setupShimmer(
            longestProductBonusCashName = promoRewardsViewModel.getLongestPromoName(availableBonusCash).orEmpty(),
            availableBonusCash = availableBonusCash
        )

        with(binding) {
            groupPromosApplied.isVisible = isPromosAppliedHeadlineVisible
            // The style is a text-appearance resource id that comes from the state.
            discountValue.setTextAppearance(promoValueStyle)
            contentPromoCode.isVisible = isContentPromoCodeVisible
            discountValue.text = appliedValueString

            // The carousel needs the new list to be non-empty.
            contentCarousel.isVisible =
                isContentOfferCarouselVisible &&
                        availableBonusCash.isNotEmpty()

            (promoCodesRv.adapter as PromoCodeAdapter).submitList(appliedPromos)
            // Reset to the first item when the list changes
            if (appliedPromos.isNotEmpty()) {
                promoCodesRv.scrollToPosition(0)
            }
        }

        // The applied promos replace the cached list every time. The bonus cash cache is filled
        // only while it is empty, so the first non-empty list is the one saved.
        discountValue = appliedValueString
        promoCodeItems.clear()
        promoCodeItems.addAll(appliedPromos)
        if (bonusCashItems.isEmpty() &&
            availableBonusCash.isNotEmpty()
        ) {
            bonusCashItems.clear()
            bonusCashItems.addAll(
                availableBonusCash,
            )
        }
    }

    private fun handleSignInLink(text: String) {
        when {
            // If the tapped link text contains the sign-in word, signInIntent gets false; any
            // other link, such as join, gets true. Each path sends its own screen event.
            text.contains(signInWord, true) -> {
                promoAnalytics.trackScreenViewed("Promo Codes")
                startActivityForResult(WelcomeFlow.signInIntent(fragmentContext, false), REQUEST_SIGN_IN_CODE)
            }
            else -> {
                promoAnalytics.trackScreenDisplayed("Promo Codes")
                startActivityForResult(WelcomeFlow.signInIntent(fragmentContext, true), REQUEST_SIGN_IN_CODE)
            }
        }
    }

    private fun showError(message: String?) {
        // A null message is replaced by the generic error string.
        val errorMessage = message ?: getString(R.string.gensrv_default_error_message)
        binding.promoCodeTextFieldLayout.setError(errorMessage)
        // The same text is announced, so screen reader users hear the error shown under the field.
        view?.announceForAccessibility(errorMessage)
    }

    private fun showAppliedBanner(promoId: String, promoCode: String, isAssociate: Boolean) {
        binding.bannerView.apply {
            setDropDownBackground(R.color.crimson)
            setActionButtonText(getString(R.string.start_over_capital_on))
            // The banner action calls onBonusCashLegalInfoClick, which asks the view model to
            // apply this promo.
            updateTextAndAction(
                text = getString(R.string.continue_shopping_to_use_promo),
                action = {
                    onBonusCashLegalInfoClick(promoId, promoCode, isAssociate)
                },
            )
        }
    }

    private fun showPromoError(message: String?, showRedBanner: Boolean) {
        val errorMessage = message ?: getString(R.string.gensrv_default_error_message)
        // The typed code is cleared before the error is shown, and then a clear icon is put at the
        // end of the field.
        clearInput()
        binding.promoCodeTextFieldLayout.setEndIconDrawable(
            ContextCompat.getDrawable(
                fragmentContext,
                R.drawable.ic_btn_clear,
            ),
        )
        // Only some errors turn the banner background red; without the flag the existing
        // background is kept.
        if (showRedBanner) binding.dropDownContainer.setMessageBackground(R.color.crimson)
        showErrorMessage(errorMessage)
    }

    private fun showInvalidPromo() {
        binding.promoCodeTextFieldLayout.setEndIconDrawable(ContextCompat.getDrawable(fragmentContext, R.drawable.ic_close))
        clearInput()
    }

    private fun showMessageBanner(message: String): DropDownMessageView =
        binding.dropDownContainer.show(message)

    private fun showSpannableBanner(message: Spannable): DropDownMessageView =
        binding.dropDownContainer.show(message)

    private fun showErrorMessage(errorMessage: String) {
        // Links are added only when both words appear, case-insensitively; for example "Sign in or
        // join to use this code" gets two links, while "Sign in to continue" shows as plain text.
        if (errorMessage.contains(signInWord, true) &&
            errorMessage.contains(joinWord, true)
        ) {
            showSpannableBanner(buildSignInMessage(errorMessage))
        } else {
            showMessageBanner(errorMessage)
        }
    }

    /**
     * Both words become tappable in the link colour, and a tap passes the matched text to
     * handleSignInLink.
     */
    private fun buildSignInMessage(errorMessage: String): Spannable {
        val links = arrayListOf(signInWord, joinWord)
        return buildClickableSpannable(
            errorMessage,
            resources.getColor(R.color.sign_in_link, null),
            links,
        ) { link ->
            handleSignInLink(link)
        }
    }

    /**
     * Clears the text, focus and end icon, leaving the error text and the banner as they are.
     */
    private fun clearInput() {
        binding.promoCodeTextFieldLayout.editText?.text?.clear()
        binding.promoCodeTextFieldLayout.clearFocus()
        binding.promoCodeTextFieldLayout.setEndIconDrawable(null)
    }

    /**
     * The old banner is hidden before the bag reloads after sign-in.
     */
    private fun refreshBag() {
        binding.dropDownContainer.hideMessage()
        bagViewModel.refreshBag()
    }

    private fun setupBackPressCallback() {
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val navController = findNavController()
                // The flag is written before popBackStack, while the previous entry is still the
                // screen below this one, so that screen can read it from its saved state.
                navController.previousBackStackEntry?.savedStateHandle?.set(KEY_PROMO_BACK, true)
                navController.popBackStack()
                promoAnalytics.trackPromoDismissed()
                hideKeyboard()
            }
        }
        // Registered with viewLifecycleOwner, so the dispatcher drops the callback when the view
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    private fun onMtlOfferClick(promoCode: String, barCode: String) {
        // Tapping the code in the spannable copies it to the clipboard and shows a short toast.
        val spannable = promoRewardsViewModel.getPromoCodeSpannable(promoCode) { copiedText ->
            fragmentContext.copyToClipboard(copiedText)
            fragmentContext.showToast(getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT)
        }
        // The spannable code and the barcode are shown in the rewards barcode dialog.
        MyRewardsEarnsAndRedeemBarcodeDialogFragment.show(
            requireActivity(),
            spannable,
            barCode,
        )
    }

    /**
     * This handler does not show legal text; it asks the view model to apply the promo with its
     * id, code and associate flag.
     */
    private fun onBonusCashLegalInfoClick(promoId: String, promoCode: String, isAssociate: Boolean) {
        promoRewardsViewModel.applyPromoCode(promoId, promoCode, isAssociate)
    }

    private fun onPromoBonusCashAction(item: PromoRewardsModel.PromoBonusCashItem) {
        promoRewardsViewModel.clearInput()
        // The tapped offer's code becomes the pending code before the presenter applies it, with a
        // null third argument and the item's type.
        promoRewardsViewModel.setPendingCodeInfo(item.code to "")
        promoPresenter?.applyRewardCode(scenarioProvider.bagType, item.code, null, item.type)
        promoAnalytics.trackRewardsSelected(scenarioProvider.bagType, item.type)
    }

    private fun onPromoRewardAction(item: PromoRewardsModel.PromoRewardsItem) {
        val promoCode = item.code
        // Only REMOVE_ENABLED and APPLY act; any other side button does nothing.
        when (item.sideButton) {
            PromoRewardsSideButton.REMOVE_ENABLED -> {
                // Associate promos need confirmation, and the code is removed only from the
                // dialog's positive callback; other promos are removed at once.
                when (item.associate) {
                    true -> {
                        val model = DialogModel(
                            R.string.remove_promo_code_title,
                            R.string.start_over_reminder,
                            R.string.yes,
                            R.string.cancel,
                        )

                        // Call the dialog
                        showDialog(navController, model, viewLifecycleOwner, {
                            promoPresenter?.removePromoCode(item.code)
                        })
                    }

                    else -> {
                        promoPresenter?.removePromoCode(item.code)
                    }
                }

                val type = item.type
                // The tracking below runs at once, without waiting for the dialog. Items without a
                // type are tracked as a removed promo code, and typed items are tracked as a
                // rewards event carrying that type.
                when (type) {
                    null -> {
                        promoAnalytics.trackPromoCodeRemoved(promoCode, scenarioProvider.bagType)
                    }

                    else -> {
                        promoAnalytics.trackRewardsDisplayed(scenarioProvider.bagType, type)
                    }
                }
            }

            // Applies the row's code through the presenter the same way as a bonus cash tap, but
            // without recording a pending code.
            PromoRewardsSideButton.APPLY -> {
                promoRewardsViewModel.clearInput()
                promoPresenter?.applyRewardCode(scenarioProvider.bagType, promoCode, null, item.type)
                promoAnalytics.trackPromoCodeApplied(promoCode, scenarioProvider.bagType)
            }

            else -> {}
        }
    }

    /**
     * Runs when the dialog is cancelled, for example by a tap outside the sheet; the presenter's
     * code state is reset first, as with the close icon.
     */
    override fun onCancel(dialog: DialogInterface) {
        promoPresenter?.resetPromoCodeState()
        super.dismiss()
    }

    private fun createViewModel(): PromoRewardsViewModel {
        // Builds the promotion-description chain: a Retrofit API, then the remote data source, the
        // repository and the use case, all passed into the view model with the mappers and
        // scenario.
        val service = getAppComponent().retrofit().create(PromotionDescriptionApi::class.java)
        val remoteDataSource = PromotionDescriptionRemoteDataSource(service)
        val repository = PromotionDescriptionRepositoryImpl(remoteDataSource)
        val useCase = GetPromotionDescriptionUseCase(repository)
        val resourceProvider = PromotionDescriptionUIMapper(fragmentContext)
        val uiMapper = PromoRewardsUiMapper(fragmentContext)
        return PromoRewardsViewModel(
            useCase,
            resourceProvider,
            uiMapper,
            scenarioProvider.scenario,
            featureFlagHelper,
        )
    }

    companion object {
        /**
         * Must match the code checked in onActivityResult so that only this sign-in result
         * refreshes the bag.
         */
        private const val REQUEST_SIGN_IN_CODE = 5879
        private const val DISCOUNT_KEY = "DISCOUNT_KEY"
        private const val PROMO_CODES_KEY = "PROMO_CODES_KEY"
        private const val BONUS_CASH_KEY = "BONUS_CASH_KEY"
        /**
         * The key that the back-press handler sets to true on the previous back stack entry.
         */
        private const val KEY_PROMO_BACK = "KEY_PROMO_BACK"
    }
}
