/*
 * Shows the shopper's bag and routes every action on it to the activity-scoped BagViewModel or to
 * a dialog, sheet or screen. The view model comes from the companion's factory, which wires each
 * cart API from one Retrofit client and the session headers. Row callbacks of the adapter call the
 * view model, the quantity dialog, the card menu or navigation. Several LiveData streams (cart
 * data, bag contents, two loading flags, errors) all end in render, which redraws the whole screen
 * from their current values. Changing a line's pickup store is a round trip: changeStore remembers
 * the line and opens the store locator, and the chosen id comes back through the back stack
 * entry's saved state and is applied with pickUpInStore.
 */
package com.valvirex.bronga.presentation.home.buy.bag

import promorewards.PromoBonusCashBottomSheetDialogFragmentArgs
import pointsredeem.showAmounts
import com.valvirex.bronga.presentation.home.buy.bag.promo.PromoRewardsViewModelFactory.Companion.PromoRewardsScenario
import android.content.Context
import android.os.Bundle
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.platform.ComposeView
import app.dropship.info.DropshipInfoBottomSheet
import com.valvirex.bronga.config.WebViewLauncher
import environment.EnvironmentManager
import android.view.Menu
import androidx.core.os.bundleOf
import appbrand.AppBrand
import brand.ProductBrand
import com.valvirex.bronga.presentation.welcome.WelcomeFlow
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import com.valvirex.bronga.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AppDependencies
import app.core.AppLocator
import app.core.HomeHelperRegistry
import app.core.HomeUseCaseProvider
import app.bag.checkout.CardPromoMapper
import app.home.featured2.CartMapperRegistryImpl
import app.core.MyBagDependencies
import app.ui.formatPrice
import app.ui.widget.AppConfig
import auth4.AuthenticationStatusApi
import auth4.AuthenticationStatusCall
import baganalytics.BagAnalyticsProductSourceHelper
import bagtracking.BagAnalytics
import com.braze.Braze
import navtraffic.CategoryAnalyticsModel
import navtraffic.NavTrafficAnalyticsModel
import buyusecase.AuthenticationStatusUseCase
import buyusecase.PromoCodesUseCase
import cartapi.AddToCartApi
import cartapi.AddToCartDataSourceImpl
import cartapi.CartAdjustmentApi
import cartapi.CartAdjustmentDataSourceImpl
import cartapi.GetCartApi
import cartapi.GetCartDataSourceImpl
import cartapi.RewardPointsCartApi
import cartapi.RewardPointsCartDataSourceImpl
import cartapi.UpdateCartItemApi
import cartapi.UpdateCartItemDataSourceImpl
import cartusecase.GetCartMessagesUseCase
import cartusecase.ModifyCartItemUseCase
import cartusecase.SessionHeaders
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentMyBagNorthStarBinding
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.bronga.presentation.shared.BagSharedViewModel
import com.valvirex.bronga.presentation.shared.BagViewModel
import com.valvirex.bronga.presentation.shared.BeltatoManagerHolder
import com.valvirex.bronga.presentation.store.profile.locator.StoreLocatorFragment
import beltato.bridge.FragmentName
import beltato.bridge.PageKind
import beltato.bridge.RestrictionMode
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import retrofit2.Retrofit
import signin.SignedInStatusUseCase

/**
 * The bag: its rows (MyBagUiMapper's sections through [MyBagRowsAdapter]: product cards with their
 * menu and quantity picker, out-of-stock items, rewards, the totals), and the checkout button, which
 * opens the checkout review ([openCheckout]) where the order is placed. The bag is read and changed
 * through [BagViewModel] and its [BagSharedViewModel]. [retrofit] gives the app's API client (the
 * app container's by default); [sessionHeaders] the session's headers sent with each cart call.
 */
class MyBagFragment(
    private val retrofit: () -> Retrofit = { AppLocator.accessor.getAppContainer2().retrofit() },
    private val openCheckout: (Fragment) -> Unit = { it.findNavController().navigate(R.id.action_myBagFragment_to_checkoutReviewFragment) },
    private val sessionHeaders: () -> Map<String, String> = { SessionHeaders.from(AppDependencies.provideSessionServiceManager())() },
    private val signedInStatus: () -> SignedInStatusUseCase = { HomeUseCaseProvider.signedInStatusUseCase },
) : Fragment() {

    // Set in onCreateView and cleared in onDestroyView, so the view binding lives only as long as
    // the fragment's view.
    private var _binding: FragmentMyBagNorthStarBinding? = null
    // Throws a NullPointerException outside that window, for example from a callback that runs
    // after the view is destroyed.
    private val binding get() = _binding!!


    // Scoped to the activity: the factory runs only if the activity holds no BagViewModel yet,
    // otherwise the existing one is returned and these constructor lambdas are never used;
    // requireContext is only called on first access.
    private val viewModel: BagViewModel by activityViewModels {
        bagViewModelFactory(requireContext(), retrofit, sessionHeaders, signedInStatus)
    }

    // Built once per fragment instance and kept across view recreations, so onDestroyView detaches
    // it from the old RecyclerView. The promo sheet is opened only when a nav controller is found,
    // so a click without one does nothing. For the rewards box, points.takeIf { redeem } passes
    // null when redeem is false, and null asks the view model to take the redeemed points off.
    private val adapter = MyBagRowsAdapter(
        onProductCardPopUpMenuClick = { anchor, item, options -> showMenu(anchor, item, options) },
        onItemQtyClick = { showQuantities(it) },
        onItemClick = { openProduct(it.productId, it.brand, null, it.styleId) },
        onAddOrEditPromoClick = {
            runCatching { findNavController() }.getOrNull()?.navigate(R.id.promoBonusCashBottomSheetDest,
                PromoBonusCashBottomSheetDialogFragmentArgs(PromoRewardsScenario.PROMO_CODES_MY_BAG, PROMO_SHEET_SCREEN).toBundle())
        },
        onShopSimilarClick = {},
        onSignInClick = { startActivity(WelcomeFlow.signInIntent(requireContext(), join = false)) },
        onScarcityBannerClose = {},
        onRecommendedProductClick = { id, brand, scheme -> openProduct(id, brand, scheme, null) },
        onDropshipItemInfoIconClick = { showDropshipInfo() },
        // A signed-in shopper's points: the amount chosen is redeemed on the bag; the box redeems the row's amount or takes it off.
        onRewardsAmountClick = { row -> row.showAmounts(requireContext()) { viewModel.redeemPoints(it) } },
        onRedeemOrRemoveRewards = { points, redeem -> viewModel.redeemPoints(points.takeIf { redeem }) },
        onPromoCodeRemove = { viewModel.removePromoCode(it, null, null) },
        onBonusCashApply = { viewModel.applyPromoCode(PROMO_SHEET_SCREEN, it) },
    )

    /** Asks the view model for the product's page (its GoToProductDetail event opens it). */
    private fun openProduct(productId: String, brand: ProductBrand, source: String?, styleId: String?) =
        viewModel.navigateToProductDetail(productId, brand, object : AppBrand { override val brandCode = AppLocator.handle.getBrandCode() }, false, source, styleId)

    /**
     * The dropship info sheet over the bag (a card's dropship info icon). Its policy buttons open the
     * site's shipping and return policy pages; closing it takes the sheet off the screen.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    private fun showDropshipInfo() {
        // The root is captured so the close callback removes the sheet from the same view it was
        // added to.
        val root = binding.root
        // A ComposeView is needed to put the Compose bottom sheet into this View-based layout; it
        // gets a fixed id.
        val sheet = ComposeView(requireContext()).apply { id = R.id.dropshipInfoSheet }
        sheet.setContent {
            DropshipInfoBottomSheet(
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
                updateVisibility = { root.removeView(sheet) },
                onShippingPolicyClick = { openPolicy(SHIPPING_POLICY_PATH) },
                onReturnPolicyClick = { openPolicy(RETURN_POLICY_PATH) },
            )
        }
        // The sheet sits on top of the bag until its updateVisibility callback removes it from
        // root.
        root.addView(sheet)
    }

    private fun openPolicy(path: String) {
        val context = requireContext()
        // Only the shipping path gets the shipping title; any other path is titled as the return
        // policy.
        val title = if (path == SHIPPING_POLICY_PATH) R.string.dropship_info_shipping_policy else R.string.dropship_info_return_policy
        // Nothing is put between the base URL and the path, so the page address is only well
        // formed when the base URL ends with a slash.
        WebViewLauncher(context).openWebView(EnvironmentManager(context).baseUrl() + path, getString(title))
    }

    /** The card's menu: each option the card offers, by its title; the bag changes through the view model. */
    private fun showMenu(anchor: View, item: MyBagUIModel.MyBagUIProductItem, options: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>) {
        // The menu is anchored to the card's menu view that was tapped.
        val popup = PopupMenu(requireContext(), anchor)
        // Each option's list index is used as both the item id and the order, so
        // options[menuItem.itemId] maps a click straight back to its option; disabled options are
        // still shown but cannot be picked.
        options.forEachIndexed { index, option -> popup.menu.add(Menu.NONE, index, index, option.titleRes).isEnabled = option.isEnabled }
        popup.setOnMenuItemClickListener { menuItem ->
            when (options[menuItem.itemId]) {
                // The out-of-stock flag is true only for out-of-stock product cards, so removal
                // from that section is told apart from a normal line.
                ProductCardMenuOptionsUIMapper.ProductCardMenuOption.Remove ->
                    viewModel.removeItem(item, shouldShowSnackBar = false, isFromOutOfStock = item is MyBagUIModel.MyBagOutOfStockNorthStarProductCardItem)
                ProductCardMenuOptionsUIMapper.ProductCardMenuOption.SaveForLater -> viewModel.saveForLater(item)
                ProductCardMenuOptionsUIMapper.ProductCardMenuOption.SaveForLaterFromOOS -> viewModel.saveForLaterFromOutOfStock(item)
                // Opens the same quantity dialog as the row's quantity control.
                ProductCardMenuOptionsUIMapper.ProductCardMenuOption.UpdateQuantity -> showQuantities(item)
                ProductCardMenuOptionsUIMapper.ProductCardMenuOption.PickUpInStore -> viewModel.moveToPickup(item)
                ProductCardMenuOptionsUIMapper.ProductCardMenuOption.ShipToAddress -> viewModel.shipToAddress(item, fromBanner = false)
                // Goes through the store locator round trip rather than changing the store here.
                ProductCardMenuOptionsUIMapper.ProductCardMenuOption.ChangeStore -> changeStore(item)
                else -> Unit
            }
            // Returning true marks the click as handled; options not listed fall to the else
            // branch and do nothing.
            true
        }
        // The popup is shown only after its listener is set.
        popup.show()
    }

    /** The line whose pickup store the store selector is choosing, until the choice comes back. */
    private var changingStoreOf: MyBagUIModel.MyBagUIProductItem? = null

    /** Opens the store selector for the line (its stock at each store); the chosen store becomes the line's pickup store. */
    private fun changeStore(item: MyBagUIModel.MyBagUIProductItem) {
        // Set before navigating so the store id that comes back in onViewCreated can be matched to
        // this line.
        changingStoreOf = item
        findNavController().navigate(R.id.store_locator_fragment, android.os.Bundle().apply {
            // A non-numeric or missing shipping node sends 0: "1234" gives 1234, null or "abc"
            // gives 0.
            putInt("storeId", item.shippingNode?.toIntOrNull() ?: 0)
            putString("skuId", item.skuId)
            // The line goes as a one-element parcelable array, which needs MyBagUIProductItem to
            // be Parcelable.
            putParcelableArray("productItems", arrayOf(item))
            putBoolean("fromMyBag", true)
        })
    }

    /** The quantities the line can take, up to what is left in stock; picking one updates the line. */
    private fun showQuantities(item: MyBagUIModel.MyBagUIProductItem) {
        // Runs from 1 to the larger of the allowed maximum and the current quantity, so the
        // current quantity is always a choice. Max 10 with quantity 2 gives 1..10; max 3 with
        // quantity 5 gives 1..5. If both are 0 the list is empty and indexOf returns -1, so
        // nothing is preselected.
        val quantities = (1..maxOf(item.maxAllowedQuantity, item.quantity)).toList()
        // A single-choice dialog with the current quantity checked; each pick closes it at once.
        AlertDialog.Builder(requireContext())
            .setTitle(item.name)
            .setSingleChoiceItems(quantities.map { it.toString() }.toTypedArray(), quantities.indexOf(item.quantity)) { dialog, which ->
                dialog.dismiss()
                // Picking the quantity already set only closes the dialog, with no cart call.
                if (quantities[which] != item.quantity) viewModel.updateQuantity(item, quantities[which])
            }
            .show()
    }

    // Inflated without attaching to the container; the fragment framework attaches the returned
    // root.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyBagNorthStarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new layout manager for each new view, since a RecyclerView cannot share one with the
        // previous view.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Re-attaches the adapter kept across view recreations, so rows already submitted show at
        // once.
        binding.recyclerView.adapter = adapter
        // A new text for each view: the bag's view is made again when the shopper comes back to it.
        binding.emptyBag.root.addView(TextView(requireContext()).apply { text = "Your bag is empty" })
        // The button runs openCheckout with this fragment; by default that navigates to the
        // checkout review.
        binding.checkoutButton.text = "Checkout"
        binding.checkoutButton.setOnClickListener { openCheckout(this) }
        // The bag's data lives in the shared view model; this one holds the loading flags, errors
        // and navigation events.
        val shared = viewModel.bagSharedViewModel
        // The screen mapper is set again on each view creation, before the observers below can
        // render.
        viewModel.setCartMapper(MyBagScreenMapper(MyBagDependencies.myBagUiMapper(null),
            MyBagDependencies.myBagUiMapperTenderShiftOrderSummaryNorthStar, MyBagDependencies.myBagUiMapperTenderShiftRewardsNorthStar))
        // Each cart emission also reports the bag's items to Beltato through the current manager
        // holder.
        shared.cartDataLiveData.observe(viewLifecycleOwner) { render(); viewModel.trackBeltatoCart(BeltatoManagerHolder.current, it.items, null) }
        // Every observer calls render, which reads all current values, so the order in which the
        // streams emit does not matter.
        shared.myBagContentsLiveData.observe(viewLifecycleOwner) { render() }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { render() }
        // Two loading flags are watched; render treats the bag as loading if either is true.
        viewModel.isLoadingLiveData.observe(viewLifecycleOwner) { render() }
        viewModel.cartErrorEvent.observe(viewLifecycleOwner) { event ->
            render()
            // A refused change (a store that does not stock the line, a quantity over the stock) is said over the bag.
            event.peekContent().errorMessage()?.let { binding.dropDownMessage2.showError(it) }
        }
        // A successful cart update clears any error shown over the bag.
        shared.cartUpdatedEvent.observe(viewLifecycleOwner) { binding.dropDownMessage2.hideMessage() }
        // Navigation comes from the view model as events; GoToPickUpStore uses the same
        // store-locator path as the card menu's ChangeStore.
        viewModel.bagNavigationLiveData.observe(viewLifecycleOwner) { event ->
            when (event) {
                is BagViewModel.BagNavigationEvent.GoToProductDetail -> findNavController().navigate(R.id.action_global_product_detail_dest,
                    bundleOf("productId" to event.productId, "brand" to event.brandCode, "styleId" to event.styleId,
                        "loadProductRecommendations" to event.shouldLoadProductRecommendations, "productSource" to event.productSourceApp))
                is BagViewModel.BagNavigationEvent.GoToPickUpStore -> changeStore(event.productItem)
                else -> Unit
            }
        }
        // The bag's own back stack entry, where the store locator leaves its result; null when
        // there is no nav controller.
        val storeChoice = runCatching { findNavController() }.getOrNull()?.currentBackStackEntry?.savedStateHandle
        // Shown again, the bag is read again (a product page may have added to it), unless a store chosen for a line comes back to move it.
        if (!shared.isBagInitialized() || storeChoice?.contains(StoreLocatorFragment.SELECTED_STORE_ID) != true) viewModel.refreshBag()
        // Observed only when a saved state handle exists, so a store choice is never handled
        // without a nav controller.
        storeChoice?.let { results ->
            results.getLiveData<Int>(StoreLocatorFragment.SELECTED_STORE_ID).observe(viewLifecycleOwner) { storeId ->
                results.remove<Int>(StoreLocatorFragment.SELECTED_STORE_ID)
                // The pending line is cleared before the move; if none is pending, for example
                // after the fragment instance was rebuilt, the chosen store is dropped.
                changingStoreOf?.also { changingStoreOf = null }?.let { viewModel.pickUpInStore(listOf(it), storeId.toString()) }
            }
        }
        // A Bag page view is tracked each time the view is created, including on return to the
        // bag.
        viewModel.trackBeltatoPageView(requireContext(), "Bag", PageKind.CART, FragmentName.MY_BAG_NORTHSTAR_FRAGMENT.path, null, null, RestrictionMode.UNRESTRICTED)
    }

    // Redraws the whole screen from the current LiveData values rather than from the value that
    // triggered the call.
    private fun render() {
        val cart = viewModel.bagSharedViewModel.cartDataLiveData.value
        // Either loading flag shows the loader and also disables checkout below.
        val loading = viewModel.loadingLiveData.value == true || viewModel.isLoadingLiveData.value == true
        binding.loader.root.visibility = if (loading) View.VISIBLE else View.GONE
        // A null contents value submits no rows.
        adapter.submitRows(viewModel.bagSharedViewModel.myBagContentsLiveData.value?.myBagItems.orEmpty())
        // While the cart is still null, both the empty message and the list are hidden; only a
        // loaded cart picks one of them.
        binding.emptyBag.root.visibility = if (cart != null && cart.isEmpty) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (cart?.isEmpty == false) View.VISIBLE else View.GONE
        // For example, a cart with 3 items gives "Bag (3)", and no cart gives "Bag".
        binding.titleText.text = if (cart == null) "Bag" else "Bag (${cart.itemCount})"
        binding.priceText.text = cart?.let { "Subtotal ${it.subtotal.formatPrice()}" }.orEmpty()
        // Shown only with a discount or a code. Codes SAVE10 and FREESHIP with a discount of 10
        // give "Promo SAVE10, FREESHIP: -" followed by the formatted 10.
        binding.noteText.text = cart?.takeIf { it.discount > 0 || it.promoCodes.isNotEmpty() }
            ?.let { "Promo ${it.promoCodes.joinToString()}: -${it.discount.formatPrice()}" }.orEmpty()
        binding.totalText.text = cart?.let { "Total ${it.total.formatPrice()}" }.orEmpty()
        // Checkout needs a loaded, non-empty cart and nothing loading.
        binding.checkoutButton.isEnabled = cart?.isEmpty == false && !loading
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so detaching it lets the destroyed RecyclerView be
        // released.
        binding.recyclerView.adapter = null
        // Cleared before super, after the last use of binding in this method.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Builds the activity's [BagViewModel] the way the bag screen does; checkout's payment sheets
         * ask for it with this factory so that they share the bag's one (the first screen to ask builds it).
         */
        fun bagViewModelFactory(
            context: Context,
            retrofit: () -> Retrofit = { AppLocator.accessor.getAppContainer2().retrofit() },
            sessionHeaders: () -> Map<String, String> = { SessionHeaders.from(AppDependencies.provideSessionServiceManager())() },
            signedInStatus: () -> SignedInStatusUseCase = { HomeUseCaseProvider.signedInStatusUseCase },
        ) = viewModelFactory {
            // Runs only when the ViewModelStore asked has no BagViewModel, so the graph below is
            // built once per activity.
            initializer {
                // retrofit is called once, and every API below is created from that one client.
                val api = retrofit()
                // One cart source is shared by the cart changes and the cart messages, so both
                // read through the same data source.
                val getCart = GetCartDataSourceImpl(api.create(GetCartApi::class.java))
                // The same instance also fills the saved-items, cart-reading and cart-modifying
                // roles of the view models below.
                val modifyCart = ModifyCartItemUseCase(
                    getCart,
                    UpdateCartItemDataSourceImpl(api.create(UpdateCartItemApi::class.java)),
                    RewardPointsCartDataSourceImpl(api.create(RewardPointsCartApi::class.java)),
                    AddToCartDataSourceImpl(api.create(AddToCartApi::class.java)),
                    sessionHeaders,
                )
                // One signed-in status use case serves both BagViewModel and BagSharedViewModel.
                val signedIn = signedInStatus()
                val preferences = AppDependencies.providePersonalizationPreferences()
                // One tracker fills BagViewModel's three analytics roles; its tracking calls do
                // nothing.
                val tracking = BagScreenTracking()
                // The shared view model is built here and owned by this BagViewModel.
                // CardPromoMapper gets the application context, so the view model kept by the
                // activity does not hold the screen's context.
                BagViewModel(
                    AuthenticationStatusUseCase(AuthenticationStatusCall(api.create(AuthenticationStatusApi::class.java))),
                    modifyCart,
                    PromoCodesUseCase(CartAdjustmentDataSourceImpl(api.create(CartAdjustmentApi::class.java)), sessionHeaders, modifyCart::savedItems),
                    HomeUseCaseProvider.cardmemberExclusiveItemsBannerStateUseCase,
                    HomeUseCaseProvider.outOfStockBannerStateUseCase,
                    AppConfig.instance,
                    AppDependencies.provideBagFeatureFlagsHelper(),
                    tracking,
                    signedIn,
                    GetCartMessagesUseCase(getCart, sessionHeaders),
                    tracking,
                    MyBagDependencies.redeemingStatusMessageUiMapper,
                    MyBagDependencies.myBagUiMapperMessageProvider,
                    MyBagDependencies.bannerUIMapper,
                    MyBagDependencies.checkoutAnalyticsDetailMapper,
                    tracking,
                    BagSharedViewModel(
                        HomeUseCaseProvider.amsKeyValueLocalContentUseCase,
                        modifyCart,
                        signedIn,
                        HomeUseCaseProvider.bagSavingCalculatorUseCase,
                        HomeUseCaseProvider.leanFavoritesPreferenceUseCase,
                        HomeUseCaseProvider.accountUseCase,
                        HomeUseCaseProvider.getShoppingCartRecommendationsUseCase,
                        HomeUseCaseProvider.myBagEstimatedTotalPreferenceUseCase,
                        modifyCart,
                        HomeUseCaseProvider.amountForPointsToDollarUseCase,
                        HomeUseCaseProvider.pointsConversionUseCase,
                        HomeUseCaseProvider.paypalBagButtonUseCase,
                        modifyCart,
                        HomeUseCaseProvider.cardAcquisitionAmsUseCase,
                        HomeUseCaseProvider.getCardMemberExclusiveItemsUseCase,
                        HomeUseCaseProvider.wishlistUseCase,
                        AppDependencies.provideWalletFeatureFlagHelper(),
                        AppDependencies.provideFeatureFlagHelper(),
                        AppDependencies.provideBagFeatureFlagsHelper(),
                        AppLocator.accessor,
                        AppDependencies.provideNewRelicClient(),
                        MyBagDependencies.myBagUiMapperMessageProvider,
                        CartMapperRegistryImpl(),
                        CardPromoMapper(context.applicationContext, AppLocator.handle.getBrandCode(), HomeHelperRegistry.htmlProvider, HomeHelperRegistry.spannableStringBuilderWrapper, null),
                        HomeHelperRegistry.provideCardPromoAnalytics(),
                        HomeHelperRegistry.provideCardPromoAnalytics(),
                        preferences,
                        AppDependencies.provideMergeBagUseCase(),
                        AppDependencies.provideProductRecommendationFeatureFlagHelper(),
                        AppDependencies.provideSharedFeatureFlagsHelper(),
                        HomeUseCaseProvider.productReviewSnippetUseCase,
                        AppDependencies.provideBeltatoFeatureFlagsHelper(),
                        AppDependencies.providePersonalizationService(),
                    ),
                    preferences,
                )
            }
        }
    }
}

/**
 * The bag screen's product-source rule and code prefixes; the bag's analytics events wait for the
 * app's bag tracker (app.analytics2.BagAnalyticsTracker) to join the build.
 */
private class BagScreenTracking : BagAnalytics, BagAnalyticsProductSourceHelper, shopanalytics.AnalyticsTracker {
    /**
     * A carousel source wins; otherwise the bag's state decides: (null, true) gives "Empty Bag",
     * (null, false) gives "Bag".
     */
    override fun getProductSource(productSourceCarousel: String?, isEmptyBag: Boolean): String? =
        productSourceCarousel ?: if (isEmptyBag) "Empty Bag" else "Bag"
    /**
     * The first two characters after trimming: " SAVE10" gives "SA"; a one-character code is
     * returned whole and a blank one gives an empty string.
     */
    override fun getCodePrefix(code: String): String = code.trim().take(2)
    /**
     * This and the two tracking methods below accept their events and do nothing.
     */
    override fun trackCandSEvent(event: String) = Unit
    override suspend fun trackSavingsAmount(savingsAmount: String, promoCodeApplied: Boolean) = Unit
    override fun trackCategory(
        categoryModel: CategoryAnalyticsModel, searchTerm: String, categoryId: String, sourceApp: String,
        subCategoryModel: CategoryAnalyticsModel, navTrafficAnalyticsModel: NavTrafficAnalyticsModel, braze: Braze?, navType: String,
    ) = Unit
}

/** The site's policy pages the dropship info sheet opens (under the environment's base URL). */
private const val SHIPPING_POLICY_PATH = "help/shipping-policy"
/**
 * Relative path; openPolicy joins it directly to the environment's base URL.
 */
private const val RETURN_POLICY_PATH = "help/return-policy"
/**
 * Screen name sent both with the promo sheet's arguments and with the bonus cash code the bag
 * applies.
 */
private const val PROMO_SHEET_SCREEN = "Bag"
