/*
 * Shows the checkout's applied gift cards in a bottom sheet and lets the user remove them. It
 * pairs its own GiftCardListViewModel, built from use cases made here, with the activity-scoped
 * CheckoutSharedViewModel. On view creation the list is seeded from the current checkout, and
 * observers push list, loader, error and empty-state changes into the views. Checkout updates from
 * the sheet's view model are written to the shared model, whose checkout changes flow back into
 * the sheet. Emptying the list flags the checkout back stack entry and dismisses; the add-new item
 * dismisses and later asks the shared model to open gift card entry.
 */
package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.giftcard

import app.core.HomeUseCaseProvider
import app.core.AppDependencies
import cartusecase.SessionHeaders
import analytics.FSPageConfig
import pagetracking.PageConfigDelegate
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.screens.GiftCardPage
import app.ui.autoCleared
import app.ui.onDebouncedClick
import app.checkout.domain.BillingInfoUseCase
import bottomsheet.setupBottomSheetBehavior
import com.valvirex.bronga.data.home.buy.checkout.payment.CheckoutAddressBodyMapper
import com.valvirex.bronga.data.home.buy.checkout.payment.CheckoutCardBodyMapper
import checkoutmapper.CheckoutDataMapper
import com.valvirex.bronga.R
import app.ui.widget.AppConfig
import com.valvirex.bronga.data.home.buy.checkout.payment.BillingInfoRepositoryImpl
import com.valvirex.bronga.data.home.buy.checkout.payment.VaultEntriesRepositoryImpl
import com.valvirex.bronga.data.home.buy.checkout.payment.gift.GiftCardRepositoryImpl
import com.valvirex.bronga.databinding.BottomSheetGiftCardListBinding
import com.valvirex.bronga.framework.home.buy.payment.GiftCardDataSourceImpl
import com.valvirex.bronga.framework.home.buy.payment.GiftCardService
import com.valvirex.bronga.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.common.ui.view.DropDownMessageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.data.mapper.CartItemDataMapper
import com.valvirex.bronga.data.home.buy.checkout.payment.VaultEntryDataMapper
import listadapter.GiftCardListAdapter
import payment.VaultEntriesDataSourceImpl
import payment.VaultEntriesApi
import payment.BillingInfoDataSourceImpl
import payment.BillingInfoApi
import ui.error.ErrorAwareFragment
import ui.error.ErrorHandler
import ui.error.ErrorRetryQueue
import ui.error.ErrorTriggerViewModel
import loading.LoadingListener
import loading.ProgressDelegate
import uimapper.GiftCardListUiMapper
import usecase.GiftCardUseCase
import usecase.VaultEntriesUseCase

/**
 * BottomSheet to display GiftCards list.
 *
 */
class GiftCardListBottomSheetDialogFragment : BottomSheetDialogFragment(), ErrorAwareFragment,
    LoadingListener {
    private lateinit var navController: NavController
    /**
     * Set only by onCloseClicked and read in onDestroy, so navigation to add a gift card is
     * requested only when the add-new item closed the sheet, not the header close or the
     * empty-list dismiss.
     */
    private var isRemoveAllDismissed: Boolean = false
    private val errorRetryQueue = ErrorRetryQueue()
    private val progressDelegate = ProgressDelegate()
    private val pageConfigDelegate = PageConfigDelegate()

    /**
     * Resolved on first read, which must happen while the fragment is attached, since
     * requireContext throws otherwise.
     */
    private val fragmentContext by lazy { requireContext() }
    private val config by lazy { AppConfig.getInstance(fragmentContext) }
    private val featureFlagHelper by lazy { config.featureFlagHelper() }
    private val giftCardUseCase: GiftCardUseCase by lazy { createGiftCardUseCase() }
    private val networkClient by lazy { config.getNetworkClient() }
    private val vaultEntriesUseCase: VaultEntriesUseCase by lazy { createVaultEntriesUseCase() }
    /**
     * Taken from the shared provider rather than built locally like the other two use cases.
     */
    private val billingInfoUseCase: BillingInfoUseCase by lazy { HomeUseCaseProvider.billingInfoUseCase }


    /**
     * Scoped to this fragment's ViewModelStore, so the factory runs only when no instance is
     * stored yet, and only then are the lazy use cases and mappers created. The unchecked cast
     * holds because the provider asks only for GiftCardListViewModel.
     */
    private val viewModel: GiftCardListViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return GiftCardListViewModel(
                    giftCardUseCase,
                    vaultEntriesUseCase,
                    billingInfoUseCase,
                    GiftCardListViewModel.fromContext(fragmentContext),
                    GiftCardListUiMapper(fragmentContext),
                    config.siteConfig()
                ) as T
            }
        })[GiftCardListViewModel::class.java]
    }
    /**
     * The adapter gets onRemoveGiftCard as a function reference and calls it with a card id.
     */
    private val adapter by lazy { GiftCardListAdapter(::onRemoveGiftCard) }
    /**
     * Activity-scoped, so this sheet reads and writes the same checkout state as other fragments
     * of the activity.
     */
    private val checkoutSharedViewModel: CheckoutSharedViewModel by activityViewModels()

    private var binding: BottomSheetGiftCardListBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetGiftCardListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The NavController is stored here because handleEmptyGiftCards needs it later. Views are
        // set up before observers, so the progress view is attached and the list seeded before any
        // loader or list update arrives.
        navController = findNavController()
        setupBottomSheetBehavior(this, binding.root)

        setupViews()
        setupHeader()
        initObservers()
        observeLifecycle(lifecycle, GiftCardPage)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after dismissal has destroyed the sheet, so the add-gift-card navigation does not
        // start from a live bottom sheet.
        if (isRemoveAllDismissed) {
            checkoutSharedViewModel.navigateToAddGiftCard()
        }
    }

    /**
     * The error-handling callbacks all forward to errorRetryQueue, which keeps the handler and
     * replays retries.
     */
    override fun attachErrorHandler(errorHandler: ErrorHandler) =
        errorRetryQueue.attachErrorHandler(errorHandler)

    override fun detachErrorHandler() = errorRetryQueue.detachErrorHandler()

    override fun retry() = errorRetryQueue.retry()

    /**
     * The loading callbacks forward to progressDelegate, which draws into the view given to
     * attachProgressView.
     */
    override fun show() = progressDelegate.show()

    override fun initErrorTriggers(
        errorTriggerViewModelList: List<ErrorTriggerViewModel>,
        lifecycleOwner: LifecycleOwner
    ) = errorRetryQueue.observeErrorTriggers(errorTriggerViewModelList, lifecycleOwner)

    /**
     * Hands the page config to the delegate together with the lifecycle, so the delegate can
     * follow the page's lifecycle.
     */
    fun observeLifecycle(
        lifecycle: Lifecycle,
        fSPageConfig: FSPageConfig
    ) = pageConfigDelegate.setPageConfig(lifecycle, fSPageConfig)

    fun attachProgressView(viewGroup: ViewGroup) =
        progressDelegate.attach(viewGroup)

    override fun hide() = progressDelegate.hide()

    override fun release() = progressDelegate.release()

    /**
     * Set up the views on the BottomSheet
     */
    private fun setupViews() {
        attachProgressView(binding.loader.root)
        binding.giftCardList.adapter = adapter
        // currentCheckout may be null, in which case null is passed on as the list of applied
        // cards.
        viewModel.setGiftCards(checkoutSharedViewModel.currentCheckout?.appliedGiftCards)
        // Clicks are debounced, so a quick double tap triggers only one dismiss.
        binding.addNewItem.root.onDebouncedClick { onCloseClicked() }
    }

    private fun onCloseClicked() {
        isRemoveAllDismissed = true
        this@GiftCardListBottomSheetDialogFragment.dismiss()
    }

    private fun onRemoveGiftCard(cardId: String) {
        // The order total is passed with the id so the view model can work out coverage after the
        // removal.
        viewModel.removeGiftCard(cardId, checkoutSharedViewModel.getOrderTotal())
    }

    /**
     * While loading, isCancelable is false, so back presses and outside taps cannot dismiss the
     * sheet mid-request; it is restored when loading ends.
     */
    private fun setLoaderVisible(shouldDisplayLoader: Boolean) {
        if (shouldDisplayLoader) {
            isCancelable = false
            showLoading()
        } else {
            isCancelable = true
            hideLoading()
        }
    }

    private fun showErrorMessage(error: String): DropDownMessageView =
        binding.messageView.showError(error)

    private fun handleEmptyGiftCards(isEmptyGiftCards: Boolean) {
        if (isEmptyGiftCards) {
            navController
                .previousBackStackEntry
                ?.savedStateHandle?.get<Boolean>("ALL_GIFT_CARD_REMOVED_BACK_STACK_ENTRY")

            // getBackStackEntry throws if checkoutFragment is not on the back stack; runCatching
            // turns that into null, so the flag is skipped and the sheet still dismisses. The key
            // must match the one the checkout screen reads.
            runCatching { navController.getBackStackEntry(R.id.checkoutFragment) }.getOrNull()
                ?.savedStateHandle
                ?.set("ALL_GIFT_CARD_REMOVED_BACK_STACK_ENTRY", true)
            dismiss()
        }
    }

    private fun setupHeader() {
        binding.header.apply {
            setCloseClickListener {
                closeSheet()
            }
            setTitle(fragmentContext.getString(R.string.add_gift_card))
        }
    }

    private fun closeSheet() {
        dismiss()
    }

    /**
     * If the cards cover the total, the text is styled green and anchorView is hidden. Otherwise
     * the text uses the primary style and anchorView is shown.
     */
    private fun updateCoversTotal(coversTotal: Boolean) {
        with(binding) {
            actionText.text = viewModel.getCoversText(coversTotal)
            anchorView.isVisible = !coversTotal
            @StyleRes val textAppearance =
                if (coversTotal) R.style.TextView16_Green5_Medium else R.style.TextView16_Primary_Medium
            actionText.setTextAppearance(textAppearance)
        }
    }

    private fun initObservers() {
        viewModel.flagState.observe(viewLifecycleOwner) { setLoaderVisible(it) }
        viewModel.messageId.observe(viewLifecycleOwner) { showErrorMessage(it) }
        // Coverage is read from the shared checkout at the moment of each list emission and falls
        // back to false when no checkout has been set.
        viewModel.giftCardList.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list)
            updateCoversTotal(
                checkoutSharedViewModel.checkout.value?.giftCardCoversOrderPayment ?: false
            )
        }
        // This write feeds the shared checkout observer below, which passes the new applied cards
        // back through updateGiftCards.
        viewModel.checkoutUpdates.observe(viewLifecycleOwner) { checkout ->
            checkoutSharedViewModel.setCheckout(checkout)
        }
        viewModel.emptyState.observe(viewLifecycleOwner) { handleEmptyGiftCards(it) }
        checkoutSharedViewModel.checkout.observe(viewLifecycleOwner) { checkout ->
            viewModel.updateGiftCards(checkout.appliedGiftCards)
        }
        // Both view models register as error sources, so errors from either are routed through
        // errorRetryQueue.
        initErrorTriggers(listOf(viewModel, checkoutSharedViewModel), viewLifecycleOwner)
    }

    /**
     * Builds the service from the shared network client and attaches session headers at the data
     * source. The repository maps responses with CheckoutDataMapper, and feature flags go to the
     * use case.
     */
    private fun createGiftCardUseCase(): GiftCardUseCase {
        val giftCardService = networkClient.create(GiftCardService::class.java)
        val giftCardDataSource = GiftCardDataSourceImpl(giftCardService, SessionHeaders.from(AppDependencies.provideSessionServiceManager()))

        val cartItemDataMapper = CartItemDataMapper()
        val repository = GiftCardRepositoryImpl(
            giftCardDataSource,
            CheckoutDataMapper(cartItemDataMapper)
        )
        return GiftCardUseCase(repository, featureFlagHelper)
    }

    /**
     * The chain runs from the API, to the data source, to a repository that maps entries with
     * VaultEntryDataMapper, and on to the use case.
     */
    private fun createVaultEntriesUseCase(): VaultEntriesUseCase =
        VaultEntriesUseCase(
            VaultEntriesRepositoryImpl(
                VaultEntriesDataSourceImpl(networkClient.create(VaultEntriesApi::class.java)),
                VaultEntryDataMapper(),
            )
        )

    private fun createBillingInfoUseCase(): BillingInfoUseCase {
        val vaultFamilyService =
            config.getNetworkClient().create(BillingInfoApi::class.java)
        val vaultFamilyDataSource =
            BillingInfoDataSourceImpl(vaultFamilyService)
        val addressBodyMapper = CheckoutAddressBodyMapper()
        val cardPaymentBodyMapper = CheckoutCardBodyMapper()
        val cartItemDataMapper = CartItemDataMapper()

        val checkoutDataMapper = CheckoutDataMapper(cartItemDataMapper)
        return BillingInfoUseCase(
            vaultFamilyDataSource,
            checkoutDataMapper,
            SessionHeaders.from(AppDependencies.provideSessionServiceManager()),
        )
    }


    companion object
}
