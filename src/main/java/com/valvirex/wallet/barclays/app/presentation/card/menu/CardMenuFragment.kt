/*
 * Runs the card menu screen, where each link or button tap goes to CardMenuViewModel and the
 * btState it emits becomes an info page, a dialer call, closing the activity, or a card deletion
 * request on CardProvisioningViewModel. The add-to-wallet button and its shimmer loader follow the
 * provisioning view model's buttonState. An OnGoogleWalletProvisioning state starts provisioning
 * unless isProvisioningPending is set, and a matching onActivityResult reports success back. Each
 * operation stream that fails adds a Breadcrumbs entry, held in pendingInteractionTokens until the
 * same stream reports success. Services and both view models are built lazily through the service
 * locator the first time they are read.
 */
package com.valvirex.wallet.barclays.app.presentation.card.menu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import environment.EnvironmentManager
import androidx.navigation.fragment.navArgs
import landetro.LandeTroImpl
import app.analytics.helper.AnalyticsHelper
import breadcrumbs.Breadcrumbs
import app.interaction.CardInteraction
import app.loader.LoaderHelper
import app.loader.WalletHelper
import app.navigation.CardMenuArgs
import app.outcome.Outcome
import app.services.analytics.AnalyticsServiceLocator
import app.services.locator.SetNetworkClientLocator
import app.tracking.PageConfig
import app.tracking.PageTracker
import app.tracking.pages.PageConfigs
import app.ui.invisible
import app.ui.underlineText
import extensions.getThemeColor
import app.util.setDebouncedClickListener
import app.util.showView
import app.view.util.withBackgroundTintAttr
import app.view.util.withCornerRadius
import barclays.wallet.TapAndPayWalletRepository
import card.datasource.CardDataSourceAdapter
import card.details.client.CardDetailsClient
import card.details.gateway.CardDetailsGateway
import card.details.mapper.CardDetailsMapper
import card.details.wrapper.CardDetailsWrapper
import card.provision.ProvisionClientAdapter
import card.transactions.gateway.CardTransactionsGateway
import card.transactions.wrapper.TransactionsGatewayWrapper
import com.facebook.shimmer.ShimmerFrameLayout
import com.valvirex.wallet.barclays.R
import com.valvirex.wallet.barclays.app.presentation.card.provisioning.CardProvisioningViewModel
import com.valvirex.wallet.barclays.app.presentation.card.summary.details.TapAndPayWrapperClient
import com.valvirex.wallet.barclays.databinding.FragmentCardMenuBinding
import com.valvirex.wallet.barclays.framework.locator.GetBarclaysServiceLocator
import com.google.android.material.snackbar.Snackbar
import ui.viewbinding.viewBinding

/**
 * Card menu screen. Wires two view models (CardMenuViewModel for menu actions,
 * CardProvisioningViewModel for the add-to-wallet button) and records a Breadcrumbs entry whenever
 * a card operation fails.
 */
class CardMenuFragment : Fragment(R.layout.fragment_card_menu) {

    /**
     * Read only from onViewCreated and from observers bound to viewLifecycleOwner, so every use
     * falls within the view's lifetime.
     */
    private val binding by viewBinding(FragmentCardMenuBinding::bind)

    /**
     * Assigned in onViewCreated; closeFragment and openInfoFragment read it, and reading it before
     * assignment throws because it is lateinit.
     */
    private lateinit var navController: NavController

    /**
     * accountId, typeCard, cardLastDigits and cardDisplayName from these arguments feed the
     * provisioning view model, the deletion request and the wallet repository.
     */
    private val menuArgs by navArgs<CardMenuArgs>()

    /**
     * This and the other service-backed properties resolve through serviceFactory and
     * serviceLocator on first read.
     */
    private val cardDataSource by lazy {
        serviceFactory.getCardDataSource()
    }

    private val cardProvisionClient by lazy {
        serviceFactory.getKeyValueStore(requireContext())
    }

    /**
     * Only the CardMenuViewModel factory reads this, so it is built when that view model is first
     * created and not again while the view model survives.
     */
    private val googleWalletCoordinator by lazy {
        CardTransactionsGateway(
            TransactionsGatewayWrapper(
                CardDataSourceAdapter(cardDataSource),
                ProvisionClientAdapter(cardProvisionClient)
            )
        )
    }

    /**
     * The cast throws ClassCastException if the registered network client is any other type, and
     * it fails on the first lazy read, not at construction.
     */
    private val serviceLocator by lazy {
        (SetNetworkClientLocator.getInstance().getSetNetworkClient() as GetBarclaysServiceLocator)
    }

    private val serviceFactory by lazy {
        serviceLocator.getServiceFactory()
    }

    /**
     * Used only to supply the brand maker for info page navigation.
     */
    private val walletConfig by lazy {
        serviceFactory.getClientSessionPreferences(requireContext())
    }

    /**
     * Handed only to CardProvisioningViewModel's factory, so it is built at most once per view
     * model creation.
     */
    private val cardProvisionUseCase by lazy {
        CardDetailsGateway(
            CardDetailsWrapper(
                CardDetailsClient(
                    serviceFactory.getCardDetailsApi(),
                    CardDetailsMapper()
                )
            )
        )
    }

    /**
     * Bound to the current activity and the card's last digits, and first built when
     * openCardProvisioning actually starts provisioning.
     */
    private val tapAndPayHelper by lazy {
        TapAndPayWalletRepository(TapAndPayWrapperClient(requireActivity()), menuArgs.cardLastDigits)
    }

    /**
     * Scoped to this fragment, so the same instance survives view recreation and the factory runs
     * only on first creation. The factory ignores modelClass and always builds CardMenuViewModel, so
     * get must only ever ask for CardMenuViewModel or the cast fails.
     */
    private val cardMenuViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return CardMenuViewModel(
                        googleWalletCoordinator,
                        LandeTroImpl(AnalyticsServiceLocator.instance.getAnalytics())
                    ) as T
                }
            }
        ).get(CardMenuViewModel::class.java)
    }

    /**
     * Follows the same factory pattern as cardMenuViewModel. accountId is fixed into the view
     * model when it is created, while startCardProvisioning and deleteCard receive the arguments
     * again on each call.
     */
    private val cardProvisioningViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return CardProvisioningViewModel(
                        cardProvisionUseCase,
                        menuArgs.accountId
                    ) as T
                }
            }
        ).get(CardProvisioningViewModel::class.java)
    }

    /**
     * Resolved from the theme once and reused for every deleteCard call made from the Reload
     * state.
     */
    private val defaultAccentColor by lazy {
        getThemeColor(requireContext(), R.attr.colorAccent)
    }

    private val pageTracker = PageTracker()

    /**
     * Set up by initLoader at the start of onViewCreated, before any loaderVisibility observer can
     * call show or hide on it.
     */
    private val insightLoaderHelper = LoaderHelper()

    /**
     * Its shimmer is initialised before the buttonState observer is registered, since that
     * observer shows and hides this loader.
     */
    private val walletHelper = WalletHelper()
    private val analyticsHelper = AnalyticsHelper()

    /**
     * Token of each operation's outstanding breadcrumb, keyed by the operation's state stream.
     */
    private val pendingInteractionTokens = mutableMapOf<Any, String>()

    // Set when the view is destroyed; blocks provisioning until the add button is clicked again
    private var isProvisioningPending: Boolean = false

    /**
     * Built on the first showSnackbar call of each view and reused after that.
     */
    private lateinit var snackbar: Snackbar

    // --------------------------------------------------
    // Lifecycle
    // --------------------------------------------------

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()

        // The helpers are prepared before the observers below are registered, because any observer
        // callback may drive them.
        initLoader(requireContext(), layoutInflater)
        initAnalytics(requireContext())
        initShimmer(binding.googleWalletShimmerContainer)

        setUpUpperCaseText()
        setClickListener()

        observeViewModelChanges()
        observeCardProvisioningViewModelChanges()

        // Attached to the fragment's lifecycle, not the view's, with the CARD_MENU page
        // configuration.
        attachPageTracker(lifecycle, PageConfigs.CARD_MENU)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the return from the provisioning activity, so the button
        // state is re-queried each time the screen comes back.
        cardProvisioningViewModel.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // LiveData redelivers the last buttonState to the new view's observer. With this flag set,
        // openCardProvisioning ignores a stale OnGoogleWalletProvisioning value instead of
        // launching provisioning again.
        isProvisioningPending = true
    }

    private fun observeViewModelChanges() {
        // Each BtState value is mapped to one screen action in handleBiometricForegroundState.
        cardMenuViewModel.btState.observe(viewLifecycleOwner) {
            handleBiometricForegroundState(it)
        }

        // Both view models drive the same loader, so whichever emitted last decides whether it is
        // visible.
        cardMenuViewModel.loaderVisibility.observe(viewLifecycleOwner, ::showLoader)

        // A failure records a retry breadcrumb; a later success removes the one held for the same
        // operation.
        cardMenuViewModel.cardDetailsState.observe(viewLifecycleOwner) {
            // Any other Outcome value leaves the token map unchanged.
            when (it) {
                is Outcome.Failure -> {
                    // The key is the LiveData object itself, which belongs to the retained view
                    // model, so it stays the same across view recreation.
                    observePendingInteractionState(cardMenuViewModel.cardDetailsState, CardInteraction.DetailsRetry)
                }
                is Outcome.Success -> {
                    disablePendingInteractionState(cardMenuViewModel.cardDetailsState)
                }
            }
        }

        cardMenuViewModel.cardTransactionsState.observe(viewLifecycleOwner) {
            when (it) {
                is Outcome.Failure -> {
                    // This uses the same ProvisionRetry interaction as a provisioning failure, but
                    // the keys differ. A transactions failure and a provisioning failure therefore
                    // hold two separate breadcrumbs, and each is removed only by its own stream's
                    // success.
                    observePendingInteractionState(cardMenuViewModel.cardTransactionsState, CardInteraction.ProvisionRetry)
                }
                is Outcome.Success -> {
                    disablePendingInteractionState(cardMenuViewModel.cardTransactionsState)
                }
            }
        }
    }

    private fun observeCardProvisioningViewModelChanges() {
        cardProvisioningViewModel.loaderVisibility.observe(viewLifecycleOwner, ::showLoader)

        // A new view receives the current state on registration, so the button visibility is
        // restored without another request.
        cardProvisioningViewModel.buttonState.observe(viewLifecycleOwner) {
            when (it) {
                is CardProvisioningViewModel.AddToGoogleButtonState.OnGoogleWalletProvisioning -> {
                    openCardProvisioning(it)
                }
                is CardProvisioningViewModel.AddToGoogleButtonState.LOADING -> {
                    showWalletLoader()
                }
                is CardProvisioningViewModel.AddToGoogleButtonState.ENABLED -> {
                    hideWalletLoader()

                    binding.buttonAddToGoogleWallet.showView()
                }
                is CardProvisioningViewModel.AddToGoogleButtonState.DISABLED -> {
                    hideWalletLoader()

                    binding.buttonAddToGoogleWallet.invisible()
                }
            }
        }

        cardProvisioningViewModel.cardProvisioningState.observe(viewLifecycleOwner) {
            when (it) {
                is Outcome.Failure -> {
                    observePendingInteractionState(cardProvisioningViewModel.cardProvisioningState, CardInteraction.ProvisionRetry)
                }
                is Outcome.Success -> {
                    disablePendingInteractionState(cardProvisioningViewModel.cardProvisioningState)
                }
            }
        }

        cardProvisioningViewModel.cardRemovalState.observe(viewLifecycleOwner) {
            when (it) {
                is Outcome.Failure -> {
                    observePendingInteractionState(cardProvisioningViewModel.cardRemovalState, CardInteraction.RemovalRetry)
                }
                is Outcome.Success -> {
                    disablePendingInteractionState(cardProvisioningViewModel.cardRemovalState)
                }
            }
        }
        
        cardProvisioningViewModel.cardDeletionState.observe(viewLifecycleOwner) {
            when (it) {
                is Outcome.Failure -> {
                    // A failure of a deleteCard request started by the Reload state lands here.
                    observePendingInteractionState(cardProvisioningViewModel.cardDeletionState, CardInteraction.DeleteRetry)
                }
                is Outcome.Success -> {
                    disablePendingInteractionState(cardProvisioningViewModel.cardDeletionState)
                }
            }
        }

        // The observer receives the view model's message. Example: an empty string is replaced by
        // card_menu_default_snackbar_message, and any non-empty text is shown unchanged.
        cardProvisioningViewModel.snackbarState.observe(viewLifecycleOwner) {
            showSnackbar(
                if (it.isNotEmpty()) {
                    it
                } else {
                    getString(R.string.card_menu_default_snackbar_message)
                }
            )
        }
    }

    // --------------------------------------------------
    // UI
    // --------------------------------------------------

    private fun handleBiometricForegroundState(state: CardMenuViewModel.BtState) {
        // The when has no else branch, so each BtState value has exactly one action.
        when (state) {
            CardMenuViewModel.BtState.Error -> {
                // Goes through openDialer, so the dial is routed through analyticsHelper rather
                // than an Intent started here.
                openDialer(getString(R.string.support_phone_number))
            }
            CardMenuViewModel.BtState.Success -> {
                openInfoFragment(
                    getString(R.string.card_menu_success_url),
                    getString(R.string.card_menu_success_title)
                )
            }
            CardMenuViewModel.BtState.Declined -> {
                openInfoFragment(
                    getString(R.string.card_menu_declined_url),
                    getString(R.string.card_menu_declined_title)
                )
            }
            CardMenuViewModel.BtState.Retry -> {
                openInfoFragment(
                    getString(R.string.card_menu_retry_url),
                    getString(R.string.card_menu_retry_title)
                )
            }
            CardMenuViewModel.BtState.Close -> {
                // If the fragment is detached, activity is null and the call does nothing.
                activity?.finish()
            }
            CardMenuViewModel.BtState.Reload -> {
                // The outcome arrives on cardDeletionState, whose observer adds a DeleteRetry
                // breadcrumb on failure.
                cardProvisioningViewModel.deleteCard(
                    menuArgs.accountId,
                    menuArgs.typeCard,
                    getString(R.string.card_menu_delete_card_label),
                    defaultAccentColor
                )
            }
        }
    }

    // --------------------------------------------------
    // Actions
    // --------------------------------------------------

    private fun closeFragment() {
        navController.popBackStack()
    }

    private fun onClickAddToGoogleWallet() {
        // The flag is cleared before the request, so the next OnGoogleWalletProvisioning state is
        // acted on even after a view recreation has set it.
        isProvisioningPending = false
        cardMenuViewModel.addToGoogleWallet()
    }

    private fun onClickCallSupport() {
        cardMenuViewModel.callSupport()
    }

    private fun onClickMoreContactOptions() {
        cardMenuViewModel.moreContactOptions()
    }

    private fun onClickPrivacy() {
        cardMenuViewModel.privacyPolicy()
    }

    private fun onClickTerms() {
        cardMenuViewModel.termsAndConditions()
    }

    private fun onClickSignOut() {
        cardMenuViewModel.signOut()
    }

    // --------------------------------------------------
    // Navigation
    // --------------------------------------------------

    private fun openInfoFragment(
        url: String,
        title: String
    ) {
        // The URL is a plain concatenation with no separator added, so the resource string must
        // supply any slash between it and the base URL.
        val fragmentDirection = CardMenuFragmentDirections.actionCardMenuToInfo().apply {
            // The pages are on the environment's backend.
            setUrl(EnvironmentManager(requireContext()).baseUrl() + url)
            setTitle(title)
            setBrandMaker(walletConfig.getBrandMaker())
        }

        navController.navigate(fragmentDirection)
    }

    /**
     * Delegates entirely to analyticsHelper, which initAnalytics must have set up first.
     */
    fun openDialer(phoneNumber: String) {
        analyticsHelper.dialPhone(phoneNumber)
    }

    // --------------------------------------------------
    // Pending Interaction
    // --------------------------------------------------

    private fun disablePendingInteractionState(key: Any) {
        // Removes only when a token is held, and drops it so a second success cannot remove the
        // same breadcrumb twice.
        pendingInteractionTokens.remove(key)?.let { Breadcrumbs.remove(it) }
    }

    /**
     * Example: two failures in a row on cardRemovalState call Breadcrumbs.add once, because the
     * second failure finds the token already held under that key.
     */
    private fun observePendingInteractionState(key: Any, interaction: CardInteraction) {
        // One breadcrumb per operation: a failure redelivered to a new view adds none.
        pendingInteractionTokens.getOrPut(key) { Breadcrumbs.add(interaction) }
    }

    private fun openCardProvisioning(
        provision: CardProvisioningViewModel.AddToGoogleButtonState.OnGoogleWalletProvisioning
    ) {
        // This is the only check between a provisioning state and the actual start.
        if (isProvisioningPending.not()) {
            // The trailing 4 is the value onActivityResult compares requestCode against to detect
            // the provisioning result.
            cardProvisioningViewModel.startCardProvisioning(
                tapAndPayHelper,
                provision,
                menuArgs.cardDisplayName,
                menuArgs.cardLastDigits,
                menuArgs.typeCard,
                4
            )
        }
    }

    private fun setUpUpperCaseText() {
        val value = TypedValue()
        // Despite its name, the method underlines four link texts; it does not change their case.
        // resolveRefs is false, so the raw attribute data is read.
        context?.theme?.resolveAttribute(R.attr.underlineMenuLinks, value, false)

        // A boolean attribute set to true resolves to -1
        if (value.data == -1) {
            binding.textMoreContactOptions.text =
                binding.textMoreContactOptions.text.underlineText()

            binding.textPrivacyPolicy.text =
                binding.textPrivacyPolicy.text.underlineText()

            binding.textTermsAndConditions.text =
                binding.textTermsAndConditions.text.underlineText()

            binding.textSignOut.text =
                binding.textSignOut.text.underlineText()
        }
    }

    private fun setClickListener() {
        // Every tap goes through the debounced listener, so rapid repeat taps do not each reach
        // the view model.
        binding.closeButton.setDebouncedClickListener {
            closeFragment()
        }
        binding.buttonCallBarclays.setDebouncedClickListener {
            onClickCallSupport()
        }
        binding.textMoreContactOptions.setDebouncedClickListener {
            onClickMoreContactOptions()
        }
        binding.textPrivacyPolicy.setDebouncedClickListener {
            onClickPrivacy()
        }
        binding.textTermsAndConditions.setDebouncedClickListener {
            onClickTerms()
        }
        binding.textSignOut.setDebouncedClickListener {
            onClickSignOut()
        }
        // This is the only place isProvisioningPending is cleared, through
        // onClickAddToGoogleWallet.
        binding.buttonAddToGoogleWallet.setDebouncedClickListener {
            onClickAddToGoogleWallet()
        }
    }

    /**
     * This is the observer for both loaderVisibility streams: true shows the shared loader and
     * false hides it.
     */
    private fun showLoader(shouldShowLoader: Boolean) {
        if (shouldShowLoader) {
            displayLoader()
        } else {
            hideLoader()
        }
    }

    private fun showSnackbar(message: String) {
        // The snackbar is rebuilt when none exists yet or when it is anchored to a previous view's
        // anchor. Otherwise the existing one is reused and only its text changes.
        if (!::snackbar.isInitialized || snackbar.anchorView != binding.snackbarAnchor) {
            snackbar = Snackbar.make(
                binding.snackbarAnchor,
                message,
                Snackbar.LENGTH_SHORT
            )
                .withBackgroundTintAttr(R.attr.snackbarBackgroundColor)
                .withCornerRadius(resources.getDimension(R.dimen.snackbar_corner_radius))
                .setAnchorView(binding.snackbarAnchor)
        }
        snackbar.setText(message)

        // A message arriving while one is visible replaces its text in place instead of queueing a
        // second snackbar.
        if (snackbar.isShown.not()) {
            snackbar.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a RESULT_OK with the request code used in openCardProvisioning reports success. A
        // cancelled or failed result is ignored here.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            // The accountId from the navigation arguments is passed back to the view model again
            // on success.
            cardProvisioningViewModel.handleCardProvisioningSuccess(menuArgs.accountId)
        }
    }

    /**
     * This and the following helpers delegate directly to their objects. The init methods are
     * called from onViewCreated before anything can show or hide a loader.
     */
    fun displayLoader() {
        insightLoaderHelper.show()
    }

    fun hideLoader() {
        insightLoaderHelper.hide()
    }

    fun initAnalytics(context: Context) = analyticsHelper.init(context)

    fun initLoader(context: Context, layoutInflater: LayoutInflater) {
        insightLoaderHelper.setup(context, layoutInflater)
    }

    fun initShimmer(shimmerFrameLayout: ShimmerFrameLayout) {
        walletHelper.initShimmer(shimmerFrameLayout)
    }

    /**
     * Called from the ENABLED and DISABLED button states so the shimmer stops once the button's
     * final visibility is known.
     */
    fun hideWalletLoader() = walletHelper.hideLoader()

    fun attachPageTracker(
        lifecycle: Lifecycle,
        fSPageConfig: PageConfig
    ) {
        // The page tracker receives the lifecycle passed in; onViewCreated passes the fragment's
        // own lifecycle.
        pageTracker.attach(lifecycle, fSPageConfig)
    }

    /**
     * Called only for the LOADING button state, while the button's visibility is left unchanged.
     */
    fun showWalletLoader() {
        walletHelper.showLoader()
    }

    companion object
}
