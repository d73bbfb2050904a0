/*
 * Runs the shopping bag screen. Most cart state and results are passed on to BagSharedViewModel,
 * and this class adds promo code, reward, points, quantity, save for later, remove, ship and
 * pickup actions. Nearly every cart action follows one path: launch in viewModelScope, run a
 * use-case flow that raises loadingState on start and lowers it on completion, then give each
 * Result to handleCartResult with a retry lambda that calls the same method again with the same
 * arguments. Drop-down banners are chosen in a fixed priority whenever cart data changes. A PayPal
 * sequence also runs: startPayPalCheckout first, then onPayPalResult or onPayPalError, all sharing
 * the one loading flag.
 */
package com.valvirex.bronga.presentation.shared

import android.content.Context
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import appbrand.AppBrand
import bagalert.BagAlert
import baganalytics.BagAnalyticsProductSourceHelper
import bagmapper.DataMapper
import bagmessages.MyBagUiMapperMessageProvider
import bagscreen.BagScreenViewModel
import bagtracking.BagAnalytics
import bannermapper.BannerUIMapper
import brandcode.toBrandCode
import buyusecase.AuthenticationStatusUseCase
import buyusecase.PromoCodesUseCase
import cartusecase.GetCartMessagesUseCase
import cartusecase.ModifyCartItemUseCase
import checkoutanalytics.CheckoutAnalyticsDetailMapper
import com.braze.Braze
import com.valvirex.bronga.R
import app.ui.widget.AppConfig
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewSnippetResult
import com.valvirex.bronga.domain.home.buy.cart.BagSellerType
import com.valvirex.bronga.domain.home.buy.cart.CardMemberExclusiveItemsBannerStateUseCase
import com.valvirex.bronga.domain.home.buy.cart.OutOfStockBannerStateUseCase
import com.valvirex.bronga.domain.home.buy.cart.flags.BagFeatureFlagsHelper
import com.valvirex.bronga.domain.home.buy.cart.model.CartData
import com.valvirex.bronga.domain.home.buy.cart.model.CartDataComposedWithNewData
import com.valvirex.bronga.domain.home.buy.cart.model.CartItem
import com.valvirex.bronga.domain.home.buy.cart.model.CartMessageData
import com.valvirex.bronga.domain.home.buy.cart.model.OutOfStockItem
import com.valvirex.bronga.domain.home.buy.checkout.model.Address
import com.valvirex.bronga.domain.home.buy.checkout.model.Adjustment
import com.valvirex.bronga.domain.home.buy.model.AuthenticationStatus
import com.valvirex.bronga.domain.home.buy.model.BagType
import com.valvirex.bronga.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import com.valvirex.bronga.domain.home.shared.account.store.model.PickupType
import com.valvirex.bronga.domain.home.shared.buy.model.AddToCartBody
import com.valvirex.bronga.domain.home.shared.buy.model.PointsCartBody
import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.bronga.domain.home.shared.rewards.model.RewardType
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import com.valvirex.bronga.framework.preferences.impl.PersonalizationPreferences
import com.valvirex.bronga.presentation.home.buy.bag.model.BannerCallback
import com.valvirex.bronga.presentation.home.buy.bag.model.BannerMessageType
import com.valvirex.bronga.presentation.home.buy.bag.model.BottomBannerData
import com.valvirex.bronga.presentation.home.buy.bag.model.MyBagUIContentsModel
import com.valvirex.bronga.presentation.home.buy.bag.view.InfoBannerMessage
import com.valvirex.bronga.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import com.valvirex.bronga.presentation.home.buy.checkout.model.CheckoutAnalyticsDetailParcelable
import com.valvirex.bronga.presentation.home.buy.rewards.RewardsRedemption
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SliderMargins
import ui.error.RetryableError
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import event.Event
import extensions.orZero
import beltato.BeltatoViewModel
import beltato.BeltatoViewModelImpl
import beltato.bridge.BeltatoApi
import beltato.bridge.PageKind
import beltato.bridge.RestrictionMode
import beltato.bridge.WishListLabel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.lifecycle.SingleLiveEvent
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.bronga.domain.home.buy.checkout.model.ShippingInfoUPS
import com.valvirex.bronga.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem
import navtraffic.CategoryAnalyticsModel
import navtraffic.NavTrafficAnalyticsModel
import result.ApiError
import result.Result
import result.Success
import result.Failure
import app.core.HomeUseCaseProvider
import checkout.paypal.PayPalResult
import checkout.paypal.PayPalService
import cartusecase.SessionHeaders
import app.core.AppDependencies
import app.core.AppLocator
import flows.onErrorAction
import flows.onSuccessAction
import brand.ProductBrand
import promotion.PromotionBanner
import accelerated.review.RedeemingStatusMessageUiMapper
import redemption.RedemptionMessage
import shopanalytics.AnalyticsTracker
import signin.SignedInStatusUseCase
import walletrewards.WalletRewardsViewModel
import walletrewards.WalletRewardsViewModelImpl
import com.valvirex.bronga.domain.home.shared.account.store.model.Address as StoreAddress

/**
 * The class implements several screen interfaces. Wallet and offers calls go to promoCodeDelegate,
 * error display goes to errorTriggerViewModelImpl, and Beltato tracking goes to beltatoApi, while
 * bag state goes to bagSharedViewModel. The dispatcher defaults to Dispatchers.IO.
 * trackSavingsAmount and the PayPal network calls use it, while showBanner and
 * getRedemptionMessage name Dispatchers.IO directly.
 */
class BagViewModel(
    private val authenticationStatusUseCase: AuthenticationStatusUseCase,
    private val modifyCartItemUseCase: ModifyCartItemUseCase,
    private val promoCodesUseCase: PromoCodesUseCase,
    private val cardMemberExclusiveItemsBannerStateUseCase: CardMemberExclusiveItemsBannerStateUseCase,
    private val outOfStockBannerStateUseCase: OutOfStockBannerStateUseCase,
    private val appContainer: AppConfig,
    private val bagFeatureFlagsHelper: BagFeatureFlagsHelper,
    private val bagAnalyticsProductSourceHelper: BagAnalyticsProductSourceHelper,
    private val signedInStatusUseCase: SignedInStatusUseCase,
    private val getCartMessagesUseCase: GetCartMessagesUseCase,
    private val shopAnalytics: AnalyticsTracker,
    private val redeemingStatusMessageUiMapper: RedeemingStatusMessageUiMapper,
    private val myBagUiMapperMessageProvider: MyBagUiMapperMessageProvider,
    private val bannerUIMapper: BannerUIMapper,
    private val checkoutAnalyticsDetailMapper: CheckoutAnalyticsDetailMapper,
    private val bagAnalytics: BagAnalytics,
    val bagSharedViewModel: BagSharedViewModel,
    private val personalizationPreferences: PersonalizationPreferences,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel(),
    WalletRewardsViewModel,
    ErrorTriggerViewModel,
    BagScreenViewModel,
    BeltatoViewModel,
    promocontract.PromoCodeContract {

    companion object

    /**
     * Holds at most one pending snackbar action. setBagActionsSnackBar and the catch blocks of the
     * save and delete flows write it, and consumeBagActionsSnackBar reads and clears it. Each
     * action is therefore handed out once, and a later write replaces an unread one.
     */
    private var snackBarActions: BagActionsSnackBar? = null

    /**
     * Backs walletLiveData, multiTenderOffersLiveData, rewardsRedemptionLiveData, loadWallet and
     * applyRewardCode(code).
     */
    private val promoCodeDelegate = WalletRewardsViewModelImpl()
    /**
     * Source of errorLiveData. showError passes each ApiError and its retry lambda on to it.
     */
    private val errorTriggerViewModelImpl = ErrorTriggerViewModelImpl()
    /**
     * Every Beltato override in this class is passed on to this object, including the wish-list
     * save made by trackSavedItems.
     */
    private val beltatoApi = BeltatoViewModelImpl()

    /**
     * One flag shared by every cart request in this class. It is exposed three times: as
     * isLoadingLiveData, as flagStateLiveData for the promo sheet, and as displayLoader. Each flow
     * sets it to true in onStart and to false in onCompletion, so it reads false again after the
     * last request to finish.
     */
    private var loadingState = SingleLiveEvent<Boolean>()
    private val bagEvents = MutableLiveData<BagUiEvent>()
    private val cartActionEvents = MutableLiveData<BagUiEvent>()
    private val bagActionResultEvent = SingleLiveEvent<BagActionResult>()
    /**
     * A read-only view of bagActionResultEvent, exposed through bagActionResultLiveData.
     */
    private val bagActionResult: LiveData<BagActionResult> = bagActionResultEvent
    private val promoCodeStateFlow = SingleLiveEvent<PromoCodeState>()
    private val dropDownMessageState = MutableLiveData<DropDownMessage>()
    private val signedInState = SingleLiveEvent<Boolean>()
    private val navigationEvents = SingleLiveEvent<BagNavigationEvent>()
    private val favoriteProperties = SingleLiveEvent<FavoriteProperties>()
    /**
     * applyReward(code, pin, rewardType) sets it to true when its flow starts and to false if the
     * flow throws. checkAuthenticatedState posts its own result to it. isAuthenticated reads it
     * and returns false while it holds no value.
     */
    internal val authenticatedFlag = SingleLiveEvent<Boolean>()
    private val bagAlertEvent = SingleLiveEvent<BagAlert>()

    /**
     * A derived LiveData over the shared bag contents. It takes the promo codes of the first
     * MyBagPromosAndBonusCashItem, or an empty list when the bag holds no such item. It backs both
     * rewardsLiveData and adjustmentsLiveData, and like any mapped LiveData it recomputes only
     * while it has an active observer.
     */
    private val promoCodeAdjustments: LiveData<List<Adjustment>> = myBagContentsLiveData.map { myBagUIContentsModel ->
        val promosAndBonusCashItem =
            myBagUIContentsModel.myBagItems.filterIsInstance<MyBagUIModel.MyBagPromosAndBonusCashItem>()
                .firstOrNull()
        promosAndBonusCashItem?.promoCodes ?: emptyList()
    }

    private val bagSnackBarResId = SingleLiveEvent<Int>()

    init {
        // Sets the default error string at construction, so snackBarMessageResId already holds a
        // value before the screen observes it.
        bagSnackBarResId.value = R.string.shopping_bag_error_message
    }

    /**
     * Starts as null. It is written with ItemRemoved after a delete and with BagEmpty when a saved
     * or removed result carries an error while the shared bag has no cart data. Because it is a
     * StateFlow, writing a value equal to the current one does not notify collectors again.
     */
    private val _bagNavigationState = MutableStateFlow<BagNavigationEvent?>(null)
    /**
     * Exposes the same MutableStateFlow object, not a read-only copy, so holders of this property
     * can also write it.
     */
    val bagNavigationState = _bagNavigationState

    /**
     * Carries the outcome of save-for-later actions: ItemSavedState on success, and Error when the
     * returned data holds an "error" entry.
     */
    internal val bannerStateEvents = MutableStateFlow<BagNavigationEvent?>(null)

    /**
     * Returns null unless the shared bag holds cart data.
     */
    fun bottomBannerDataFromBag(mapper: BottomBannerMapper): BottomBannerData? =
        bagSharedViewModel.cartDataLiveData.value?.let { mapper.invoke(it.cartItems) }

    /**
     * Shows a banner only for a productIndex of 0 or above, so -1 skips it. The banner data is
     * computed at once on the calling thread from the shared bag's cart items. Only the callback
     * runs in a coroutine of the given scope. Nothing is launched when the bag has no cart data.
     */
    open fun loadBanner(
        bannerCallback: BannerCallback,
        scope: CoroutineScope,
        productIndex: Int,
    ) {
        if (productIndex > -1) {
            bottomBannerDataFromBag(mapper = BottomBannerMapper)?.let { data ->
                scope.launch {
                    bannerCallback.onBottomBannerDataReady(data)
                }
            }
        }
    }

    /**
     * A Failure or a null result gives null data, so this does nothing for them. For a Success
     * whose data holds an "error" entry, it emits that entry's string form as Error on
     * bannerStateEvents. It then also emits BagEmpty if the shared bag holds no cart data at all.
     */
    internal fun handleSavedItemsResult(result: Result<CartData, ApiError>?) {
        val data = (result as? Success)?.data
        if (data?.get("error") != null) {
            bannerStateEvents.value = BagNavigationEvent.Error(data["error"].toString())

            if (bagSharedViewModel.cartDataLiveData.value == null) {
                _bagNavigationState.value = BagNavigationEvent.BagEmpty
            }
        }
    }

    /**
     * The request carries only the line id and the customer's order type. The sku is not sent,
     * unlike in deleteItem.
     */
    private fun saveForLaterRequest(uiProduct: MyBagUIModel.MyBagUIProductItem): Flow<Result<CartData, ApiError>> =
        modifyCartItemUseCase.saveForLater(uiProduct.id, personalizationPreferences.customerOrderType)

    /**
     * Only the code and the customer order type reach addPromoCode. The pin and rewardType are
     * accepted but are not part of this request.
     */
    private fun applyRewardToBag(
        code: String,
        pin: String?,
        rewardType: RewardType
    ): Flow<Result<CartData, ApiError>> =
        promoCodesUseCase.addPromoCode(code, personalizationPreferences.customerOrderType)

    /**
     * The catch covers only exceptions from the upstream flow. Each emitted result is tracked
     * through trackCode before handleCartResult runs. The retry lambda calls this method again
     * with the same code, pin and type, so a retry also sets authenticatedFlag to true again.
     */
    fun applyReward(
        code: String,
        pin: String?,
        rewardType: RewardType
    ) {
        safeLaunch {
            applyRewardToBag(code, pin, rewardType).onStart {
                authenticatedFlag.value = true
            }.catch {
                authenticatedFlag.value = false
            }.collect { result ->
                trackCode(code)
                handleCartResult(result, code) {
                    applyReward(code, pin, rewardType)
                }
            }
        }
    }

    /**
     * The analytics event name is built from the lowercased code prefix. For example, a prefix of
     * "ABC" gives the event "Card_abc_Apply". The prefix comes from the tracker, not from this
     * class.
     */
    fun trackCode(code: String) {
        val codePrefix = tracker.getCodePrefix(code)
        tracker.trackCandSEvent("Card_${codePrefix.lowercase()}_Apply")
    }

    /**
     * Unlike saveForLaterRequest, removal sends both the line id and the sku id.
     */
    private fun deleteItem(uiProduct: MyBagUIModel.MyBagUIProductItem): Flow<Result<CartData, ApiError>> =
        modifyCartItemUseCase.removeItem(uiProduct.id, uiProduct.skuId, personalizationPreferences.customerOrderType)

    /**
     * Each read returns the injected bagAnalytics, typed as MyBagTrackingContract, so trackCode
     * uses the same object as trackSavingsAmount.
     */
    internal val tracker: MyBagTrackingContract get() = bagAnalytics

    /**
     * Every item action runs in the view model's scope.
     */
    private fun safeLaunch(block: suspend CoroutineScope.() -> Unit) {
        // No dispatcher is given, so the block runs on viewModelScope's default main dispatcher.
        // The LiveData value assignments inside these blocks rely on that, since setValue must run
        // on the main thread.
        viewModelScope.launch(block = block)
    }

    /**
     * Deletes a line without touching the loading flag. handleCartResult is awaited first, and
     * only after it returns does a Success emit ItemRemoved and go to handleSavedItemsResult. An
     * exception from the request sets the pending snackbar action to DismissAction instead.
     */
    fun launchDeleteItem(item: MyBagUIModel.MyBagUIProductItem) {

        safeLaunch {
            deleteItem(item)
                .catch { snackBarActions = BagActionsSnackBar.DismissAction }
                .collect { result ->
                    handleCartResult(result, null) {
                        launchDeleteItem(item)
                    }
                    if (result is Success) {
                        _bagNavigationState.value = BagNavigationEvent.ItemRemoved(item)
                        handleSavedItemsResult(result)
                    }
                }
        }
    }

    /**
     * Tells the promo sheet which screen and code an attempt belonged to. This class emits only
     * AddedPromoCodeSuccess, from applyReward(screen, ...) and applyPromoCode. A refused code
     * reaches the sheet through errorEvents.
     */
    sealed class PromoCodeState {
        data class AddedPromoCodeSuccess(
            val screen: String,
            val code: String,
            val rewardType: RewardType? = null
        ) : PromoCodeState()

        data class AddedPromoCodeFailure(
            val screen: String,
            val code: String,
            val error: ApiError,
            val rewardType: RewardType? = null
        ) : PromoCodeState()
    }

    fun getAuthenticatedState(): LiveData<Boolean> = authenticatedFlag

    /**
     * Reads false while authenticatedFlag has never been set.
     */
    fun isAuthenticated(): Boolean = authenticatedFlag.value ?: false

    /**
     * The screen changes and bag outcomes this class reports. Screen changes go through
     * navigationEvents, a single-use LiveData. ItemRemoved and BagEmpty go to bagNavigationState,
     * and Error and ItemSavedState go to bannerStateEvents.
     */
    sealed class BagNavigationEvent {
        data class GoToSignInScreen(val accountLoggedStatus: AccountLoggedStatus) :
            BagNavigationEvent()

        /**
         * Built only by navigateToProductDetail. styleId stays null unless the caller passes one.
         */
        data class GoToProductDetail(
            val productId: String,
            val brandCode: String,
            val shouldLoadProductRecommendations: Boolean,
            val isEmptyBag: Boolean,
            val isProductDetailDarkThemeEnabled: Boolean,
            val productSourceApp: String?,
            val screenAppAnalytics: String?,
            val styleId: String? = null
        ) :
            BagNavigationEvent()

        data class GoToPickUpStore(val productItem: MyBagUIModel.MyBagUIProductItem) :
            BagNavigationEvent()

        data class GoToSelectQuantity(val productItem: MyBagUIModel.MyBagUIProductItem) :
            BagNavigationEvent()

        /**
         * Emitted by onCheckoutClicked only when the authentication status marks a new or
         * returning authenticated customer.
         */
        data object GoToCheckout : BagNavigationEvent()
        data class ItemSavedState(
            val item: MyBagUIModel.MyBagUIProductItem,
            val isDropShipAvailable: Boolean
        ) : BagNavigationEvent()

        data class ItemRemoved(val item: MyBagUIModel.MyBagUIProductItem) : BagNavigationEvent()
        data object BagEmpty : BagNavigationEvent()
        data class Error(val message: String) : BagNavigationEvent()
    }

    /**
     * The values snackBarActions can hold. MoveToSafeForLaterAction is set after a successful save
     * for later, and DismissAction is set when a save or delete request throws.
     */
    sealed class BagActionsSnackBar {
        object DismissAction : BagActionsSnackBar()

        data class MoveToSafeForLaterAction(val item: MyBagUIModel.MyBagUIProductItem) : BagActionsSnackBar()
        object UndoAction : BagActionsSnackBar()
    }

    /**
     * The single drop-down banner shown over the bag. refreshDropDownMessage picks among out of
     * stock, card member, employee discount and hide. The switched-product message is set
     * separately, and onCartDataUpdated leaves it in place.
     */
    sealed class DropDownMessage {
        data class CardmemberExclusiveDropDownMessage(
            val state: CardMemberExclusiveItemsBannerStateUseCase.CardMemberExclusiveItemsBannerState
        ) : DropDownMessage()

        data class OutOfStockDropDownMessage(
            val state: OutOfStockBannerStateUseCase.OutOfStockItemsBannerState
        ) : DropDownMessage()

        data class EmployeeDiscountDropDownMessage(val message: String) : DropDownMessage()
        data class SwitchedProductDropDownMessage(val bannerMessage: InfoBannerMessage.MessageData) :
            DropDownMessage()

        data object HideDropDownMessage : DropDownMessage()
    }

    /**
     * Keep stops code shrinking from removing or renaming this type and its members.
     */
    @Keep
    /** A screen change a product list asks for. */
    sealed class Navigation {
        /** Open the product [productId] of brand code [brand]. */
        data class ProductDetails(
            val productId: String,
            val brand: String,
            val sameBrand: Boolean,
            val myBagIsEmpty: Boolean,
            val darkTheme: Boolean,
            val path: String,
            val source: String?
        ) : Navigation()
    }

    /**
     * Built by updateFavoriteProperties, which always sets isLongPress to false. outOfStock
     * defaults to false when another caller leaves it out.
     */
    data class FavoriteProperties(
        val productId: String,
        val isFavorite: Boolean,
        val productName: String,
        val imageURL: String,
        val braze: Braze,
        val isLongPress: Boolean,
        val productSourceApp: String?,
        val screenAppAnalytics: String,
        val outOfStock: Boolean = false,
        val originalPrice: String?,
        val discountedPrice: String?
    )

    val favoritePropertiesLiveData: LiveData<FavoriteProperties> get() = favoriteProperties
    val bagNavigationLiveData: LiveData<BagNavigationEvent> get() = navigationEvents

    /**
     * Builds two analytics models from the same header titles. For example, with titles ("Women",
     * "Dresses") and category id "12", the category model gets (brand, Women, Dresses, 12) and the
     * subcategory model gets (brand, Women, Women, Dresses). An empty string is passed as the
     * second argument to trackCategory.
     */
    fun trackShopAnalytics(
        braze: Braze?,
        headerTitleNames: Pair<String, String>,
        brandCode: String,
        categoryId: String,
        sourceApp: String,
        navTrafficAnalyticsModel: NavTrafficAnalyticsModel,
        navType: String
    ) {
        val categoryStaticsModel = CategoryAnalyticsModel(
            brandCode,
            headerTitleNames.first,
            headerTitleNames.second,
            categoryId
        )
        val subCategoryStaticsModel = CategoryAnalyticsModel(
            brandCode,
            headerTitleNames.first,
            headerTitleNames.first,
            headerTitleNames.second
        )

        shopAnalytics.trackCategory(
            categoryStaticsModel,
            "",
            categoryId,
            sourceApp,
            subCategoryStaticsModel,
            navTrafficAnalyticsModel,
            braze,
            navType
        )
    }

    /**
     * Collects the product items of the bag, including the ones inside shipping and pickup
     * groups, and maps each product id to its [CheckoutAnalyticsDetailParcelable].
     */
    val checkoutAnalyticsMap: HashMap<String, CheckoutAnalyticsDetailParcelable>
        get() {
            // This map is rebuilt on every read of the property. It is empty when the bag contents
            // hold no value. Shipping and pickup groups add all of their lines, a bare product
            // line adds itself, and every other item type is skipped.
            val productIdAndPricesPairs = HashMap<String, CheckoutAnalyticsDetailParcelable>()
            val myBagItems = mutableListOf<MyBagUIModel.MyBagUIProductItem>()

            this.myBagContentsLiveData.value?.let { myBagContents ->
                myBagContents.myBagItems?.forEach { item ->
                    when (item) {
                        is MyBagUIModel.MyBagNorthStarShippingItem ->
                            myBagItems.addAll(item.items)

                        is MyBagUIModel.MyBagNorthStarPickupItem ->
                            myBagItems.addAll(item.items as List<MyBagUIModel.MyBagUIProductItem>)

                        is MyBagUIModel.MyBagUIProductItem ->
                            myBagItems.add(item)

                        else -> Unit
                    }
                }
            }
            // Entries are keyed by productId, so two lines of the same product, such as two sizes,
            // leave only the entry for the line read last.
            myBagItems.forEach { myBagItem ->
                productIdAndPricesPairs[myBagItem.productId] =
                    getCheckoutAnalyticsDetail(myBagItem.price, myBagItem.salePrice, myBagItem.adjustments)
            }
            return productIdAndPricesPairs
        }

    /**
     * Same source as adjustmentsLiveData: the promo codes of the bag's first promos-and-bonus-cash
     * item.
     */
    override val rewardsLiveData: LiveData<List<Adjustment>> get() = promoCodeAdjustments

    /**
     * The next two overrides are passed unchanged to the shared bag view model, which owns the
     * cart state.
     */
    override fun onBagCleared() {
        bagSharedViewModel.onBagCleared()
    }

    override fun clearCartState() {
        bagSharedViewModel.clearCartState()
    }

    /**
     * The two reset methods mark their banner state as closed without a user action.
     * closeCardMemberBanner and closeOutOfStockBanner record the close as the user's.
     */
    fun resetCardMemberState() {
        cardMemberExclusiveItemsBannerStateUseCase.resetStateAsClosed()
    }

    fun resetOutOfStockState() {
        outOfStockBannerStateUseCase.resetStateAsClosed()
    }

    /**
     * The banner data is mapped on the IO dispatcher, and the callback is then called on the main
     * dispatcher because it touches views.
     */
    fun showBanner(textMessage: String, isSuccess: Boolean = true, callback: BannerCallback) {
        viewModelScope.launch(Dispatchers.IO) {
            val bannerData: BottomBannerData = bannerUIMapper.mapBottomBannerData(textMessage, isSuccess)
            withContext(Dispatchers.Main) {
                callback.show(bannerData)
            }
        }
    }

    /**
     * Runs on the injected dispatcher, which is IO unless another one is passed to the
     * constructor.
     */
    fun trackSavingsAmount(savingsAmount: String, promoCodeApplied: Boolean) {
        viewModelScope.launch(dispatcher) {
            bagAnalytics.trackSavingsAmount(savingsAmount, promoCodeApplied)
        }
    }

    fun setBagActionsSnackBar(bagActionsSnackBar: BagActionsSnackBar) {
        snackBarActions = bagActionsSnackBar
    }

    /**
     * Read-and-clear: a second call right after the first returns null until a new action is set.
     */
    fun consumeBagActionsSnackBar(): BagActionsSnackBar? {
        val action = snackBarActions
        snackBarActions = null
        return action
    }

    fun onBagFlagsFetched() {
        bagSharedViewModel.onBagFlagsFetched()
    }

    fun closeCardMemberBanner() {
        cardMemberExclusiveItemsBannerStateUseCase.closedByUser()
    }

    fun closeOutOfStockBanner() {
        outOfStockBannerStateUseCase.closedByUser()
    }

    /**
     * Also called by trackSavedItems with the save-for-later label and the saved items of a
     * successful result.
     */
    override fun saveToWishList(
        beltatoManager: BeltatoApi?,
        wishListName: String,
        myBagSavedItemsList: List<CartItem>
    ) {
        beltatoApi.saveToWishList(beltatoManager, wishListName, myBagSavedItemsList)
    }

    override fun trackBeltatoPageView(
        context: Context,
        currentScreenName: String,
        page: PageKind,
        path: String,
        sliderMargin: SliderMargins?,
        scrollableView: ScrollableView?,
        restrictionState: RestrictionMode
    ) {
        beltatoApi.trackBeltatoPageView(
            context,
            currentScreenName,
            page,
            path,
            sliderMargin,
            scrollableView,
            restrictionState
        )
    }

    override fun trackBeltatoCart(
        beltatoManager: BeltatoApi?,
        cartData: List<CartItem>,
        reviewList: List<ReviewSnippetResult>?
    ) {
        beltatoApi.trackBeltatoCart(beltatoManager, cartData, reviewList)
    }

    val isSignedInLiveData: LiveData<Boolean>
        get() = signedInState

    val promoCodeState: LiveData<PromoCodeState> get() = promoCodeStateFlow

    val dropDownMessageStateLiveData: LiveData<DropDownMessage>
        get() = dropDownMessageState

    val bagAlertLiveData: LiveData<BagAlert> get() = bagAlertEvent

    override val isLoadingLiveData: LiveData<Boolean> get() = loadingState

    override val snackBarMessageResId: LiveData<Int> get() = bagSnackBarResId

    override val errorLiveData: LiveData<RetryableError>
        get() = errorTriggerViewModelImpl.errorLiveData

    /**
     * errorEvent below is the same LiveData, so observers of either one see the same cart errors.
     */
    override val cartErrorEvent: LiveData<Event<ApiError>> get() = bagSharedViewModel.cartErrorEvent

    override val errorEvent: LiveData<Event<ApiError>> get() = cartErrorEvent

    override val cartUpdatedEvent: LiveData<Unit> get() = bagSharedViewModel.cartUpdatedEvent

    override val cartEmptyEvent: LiveData<Unit> get() = bagSharedViewModel.cartEmptyEvent

    override val pointsConversionItem: PointsConversionItem? get() = bagSharedViewModel.pointsConversionItem

    override val cartActionEventsLiveData: LiveData<BagUiEvent> get() = cartActionEvents

    override val bagEventsLiveData: LiveData<BagUiEvent> get() = bagEvents

    override val bagActionResultLiveData: LiveData<BagActionResult> get() = bagActionResult

    override val pickupStores: Map<String, PickupType.SimpleStoreInfo> get() = bagSharedViewModel.pickupStores

    /**
     * The shared bag's contents. promoCodeAdjustments, checkoutAnalyticsMap and getBagType all
     * derive their values from it.
     */
    override val myBagContentsLiveData: LiveData<MyBagUIContentsModel> get() = bagSharedViewModel.myBagContentsLiveData

    override val loadingLiveData: LiveData<Boolean> get() = bagSharedViewModel.loadingLiveData

    override val stringLiveData: LiveData<String> get() = bagSharedViewModel.stringLiveData

    override val messageLiveData: LiveData<String> get() = bagSharedViewModel.messageLiveData

    override val unitLiveData: LiveData<Unit> get() = bagSharedViewModel.unitLiveData

    override val beltatoLiveData: LiveData<String> get() = bagSharedViewModel.beltatoLiveData

    override val promotionBannerLiveData: LiveData<PromotionBanner> get() = bagSharedViewModel.promotionBannerLiveData

    override val booleanLiveData: LiveData<Boolean> get() = bagSharedViewModel.booleanLiveData

    /**
     * Its bagItems count decides in navigateToProductDetail whether the bag counts as empty.
     */
    override val bagCountStateLiveData: LiveData<BagCountState> get() = bagSharedViewModel.bagCountStateLiveData

    override val bagSellerType: BagSellerType get() = bagSharedViewModel.bagSellerType

    /**
     * The next three wallet values come from the WalletRewardsViewModelImpl delegate, not from the
     * shared bag.
     */
    override val walletLiveData: LiveData<Wallet> get() = promoCodeDelegate.walletLiveData

    override val multiTenderOffersLiveData: LiveData<List<MultiTenderOffersModel>>
        get() = promoCodeDelegate.multiTenderOffersLiveData

    override val rewardsRedemptionLiveData: LiveData<RewardsRedemption.Result>
        get() = promoCodeDelegate.rewardsRedemptionLiveData

    override fun isBagInitialized(): Boolean = bagSharedViewModel.isBagInitialized()

    override fun loadBag(fromBag: Boolean) {
        bagSharedViewModel.loadBag(fromBag)
    }

    /**
     * Always reloads with fromBag set to true.
     */
    override fun reloadBag() {
        loadBag(true)
    }

    override fun loadWallet() {
        promoCodeDelegate.loadWallet()
    }

    override fun applyRewardCode(code: String) {
        promoCodeDelegate.applyCode(code)
    }

    override fun setPointsConversionItem(points: PointsConversionItem?) {
        bagSharedViewModel.setPointsConversionItem(points)
    }

    override fun addToCart(addToCartBody: AddToCartBody, itemBrand: String?, imageUrl: String, itemName: String) {
        bagSharedViewModel.addToCart(addToCartBody, itemBrand, imageUrl, itemName)
    }

    /**
     * Every cart action in this class ends here. The shared bag view model receives the result,
     * the new promo code when there is one, and the retry lambda that calls the original action
     * again.
     */
    override suspend fun handleCartResult(
        result: Result<CartData, out ApiError>,
        newPromoCode: String?,
        retryAction: () -> Unit
    ) {
        bagSharedViewModel.handleCartResult(result, newPromoCode, retryAction)
    }

    override suspend fun mapCartData(cartData: CartData): MyBagUIContentsModel =
        bagSharedViewModel.mapCartData(cartData)

    /**
     * The retry action is stored with the error, so the error view can repeat the failed call.
     */
    override fun showError(error: ApiError, retryAction: () -> Unit) {
        errorTriggerViewModelImpl.emitError(error, retryAction)
    }

    /**
     * Asks for the signed-in status twice and counts both authenticated and recognized
     * authenticated as signed in. postValue is used, so the value reaches observers on the main
     * thread. The returned Job lets callers wait for it.
     */
    fun checkAuthenticatedState(): Job = viewModelScope.launch {
        val isAuthenticated =
            signedInStatusUseCase.getSignedInStatus() == AccountLoggedStatus.AuthenticatedStatus
        val isRecognized =
            signedInStatusUseCase.getSignedInStatus() == AccountLoggedStatus.RecognizedAuthenticatedStatus
        authenticatedFlag.postValue(isAuthenticated || isRecognized)
    }

    /**
     * The image path is appended to a fixed base URL. A bag count of 0 labels the screen "Empty
     * Bag", and any other count labels it "Bag". The same empty-bag answer goes to the product
     * source helper, and the result is published through favoritePropertiesLiveData.
     */
    fun updateFavoriteProperties(
        id: String,
        productName: String,
        imageURLPath: String,
        braze: Braze,
        isFavorite: Boolean,
        bagItemsCount: Int,
        productSourceCarousel: String,
        outOfStock: Boolean,
        originalPrice: String?,
        discountedPrice: String?
    ) {
        val imageUrl = "https://www.shop.example$imageURLPath"
        val isEmptyBag = isBagEmpty(bagItemsCount)
        val productSource = bagAnalyticsProductSourceHelper.getProductSource(productSourceCarousel, isEmptyBag)
        val screenAppAnalytics = if (isEmptyBag) "Empty Bag" else "Bag"
        favoriteProperties.value = FavoriteProperties(
            id,
            isFavorite,
            productName,
            imageUrl,
            braze,
            false,
            productSource,
            screenAppAnalytics,
            outOfStock,
            originalPrice,
            discountedPrice
        )
    }

    /**
     * Change store and pick up in store both open the store selector. Ship to address runs with
     * fromBanner set to false. Remove runs without a snackbar and outside the out-of-stock flow.
     * Pick up not available does nothing.
     */
    fun onProductCardMenuOption(
        productCardMenuOption: ProductCardMenuOptionsUIMapper.ProductCardMenuOption,
        productItem: MyBagUIModel.MyBagUIProductItem
    ) {
        when (productCardMenuOption) {
            is ProductCardMenuOptionsUIMapper.ProductCardMenuOption.ChangeStore,
            is ProductCardMenuOptionsUIMapper.ProductCardMenuOption.PickUpInStore ->
                navigationEvents.value = BagNavigationEvent.GoToPickUpStore(productItem)

            is ProductCardMenuOptionsUIMapper.ProductCardMenuOption.ShipToAddress -> shipToAddress(productItem, false)
            is ProductCardMenuOptionsUIMapper.ProductCardMenuOption.UpdateQuantity -> navigateToSelectQuantity(productItem)
            is ProductCardMenuOptionsUIMapper.ProductCardMenuOption.SaveForLater -> saveForLater(productItem)
            is ProductCardMenuOptionsUIMapper.ProductCardMenuOption.SaveForLaterFromOOS ->
                saveForLaterFromOutOfStock(productItem)

            is ProductCardMenuOptionsUIMapper.ProductCardMenuOption.Remove -> removeItem(productItem, false, false)
            is ProductCardMenuOptionsUIMapper.ProductCardMenuOption.PickUpNotAvailable -> Unit
        }
    }

    /**
     * Recommendations load only when the product's brand code equals the current app brand's code.
     * A missing bag count state is treated as 0 items, which means an empty bag.
     * screenAppAnalytics is "Bag" only for a non-empty bag with a non-blank carousel name. For
     * example, 3 items with carousel "Recs" gives "Bag", while 0 items or a blank carousel gives
     * null.
     */
    fun navigateToProductDetail(
        productId: String,
        productBrand: ProductBrand,
        currentBrand: AppBrand,
        isProductDetailDarkThemeEnabled: Boolean,
        productSourceCarousel: String?,
        styleId: String? = null
    ) {
        val brandCode = productBrand.toBrandCode()
        val shouldLoadProductRecommendations = isSameBrand(brandCode, currentBrand.brandCode)
        val state = bagCountStateLiveData.value
        val isEmptyBag = isBagEmpty((state?.bagItems).orZero())
        val productSource = bagAnalyticsProductSourceHelper.getProductSource(productSourceCarousel, isEmptyBag)
        val screenAppAnalytics =
            if (!isEmptyBag && !productSourceCarousel.isNullOrBlank()) "Bag" else null
        navigationEvents.value = BagNavigationEvent.GoToProductDetail(
            productId,
            brandCode,
            shouldLoadProductRecommendations,
            isEmptyBag,
            isProductDetailDarkThemeEnabled,
            productSource,
            screenAppAnalytics,
            styleId
        )
    }

    fun navigateToSelectQuantity(productItem: MyBagUIModel.MyBagUIProductItem) {
        navigationEvents.value = BagNavigationEvent.GoToSelectQuantity(productItem)
    }

    /**
     * For example, a count of 0 gives true and a count of 1 gives false.
     */
    private fun isBagEmpty(bagItemsCount: Int): Boolean = bagItemsCount == 0

    /**
     * On success, the promo sheet's state is set before handleCartResult runs. rewardId is not
     * sent with the request, but it is kept for the retry.
     */
    override fun applyReward(screen: String, code: String, rewardId: String?, rewardType: RewardType?) {
        viewModelScope.launch {
            promoCodesUseCase.addPromoCode(code, personalizationPreferences.customerOrderType)
                .onStart { loadingState.value = true }
                .onCompletion { loadingState.value = false }
                .collect { result ->
                    if (result is Success) {
                        promoCodeStateFlow.value = PromoCodeState.AddedPromoCodeSuccess(screen, code, rewardType)
                    }
                    handleCartResult(result, code) { applyReward(screen, code, rewardId, rewardType) }
                }
        }
    }

    /**
     * On Success this emits the success state. On Failure it posts the error to errorEvents, whose
     * object is created as a MutableLiveData, so the cast holds. Both kinds of result then still
     * go to handleCartResult with a retry lambda.
     */
    override fun applyPromoCode(screen: String, code: String) {
        viewModelScope.launch {
            promoCodesUseCase.addPromoCode(code, personalizationPreferences.customerOrderType)
                .onStart { loadingState.value = true }
                .onCompletion { loadingState.value = false }
                .collect { result ->
                    if (result is Success) {
                        promoCodeStateFlow.value = PromoCodeState.AddedPromoCodeSuccess(screen, code)
                    }
                    // A refused code is reported to the promo sheet, which shows why.
                    if (result is Failure) (errorEvents as MutableLiveData).value = Event(result.error)
                    handleCartResult(result, code) { applyPromoCode(screen, code) }
                }
        }
    }

    /**
     * rewardId and rewardType are not sent with the request, but they are kept so the retry
     * repeats the same call.
     */
    override fun removePromoCode(code: String, rewardId: String?, rewardType: RewardType?) {
        viewModelScope.launch {
            promoCodesUseCase.removePromoCode(code, personalizationPreferences.customerOrderType)
                .onStart { loadingState.value = true }
                .onCompletion { loadingState.value = false }
                .collect { result ->
                    handleCartResult(result, null) { removePromoCode(code, rewardId, rewardType) }
                }
        }
    }

    // The promo sheet over the bag: codes go to the bag's cart, as the bag's own promo actions send them.
    override val flagStateLiveData: LiveData<Boolean> get() = loadingState

    override val rewardsState: LiveData<com.valvirex.bronga.presentation.home.buy.rewards.PromoRewardsViewModel.PromoRewardsState> =
        MutableLiveData()

    /**
     * Created as a MutableLiveData so that applyPromoCode can write refused codes into it through
     * a cast.
     */
    override val errorEvents: LiveData<Event<ApiError>> = MutableLiveData()

    /**
     * Same source as multiTenderOffersLiveData, the wallet delegate.
     */
    override val offers: LiveData<List<MultiTenderOffersModel>> get() = multiTenderOffersLiveData

    override val errorLiveDataMessageId: LiveData<Int> = MutableLiveData()

    override val adjustmentsLiveData: LiveData<List<Adjustment>> get() = promoCodeAdjustments

    override fun clearPromoCodeState() = Unit

    /**
     * Validation is not a separate step: it applies the code at once, just as applyPromoCode does.
     */
    override fun validatePromoCode(screen: String, code: String) = applyPromoCode(screen, code)

    override fun resetPromoCodeState() = Unit

    /**
     * The origin argument is passed on as the reward id.
     */
    override fun applyRewardCode(screen: String, code: String, origin: String?, rewardType: RewardType?) =
        applyReward(screen, code, origin, rewardType)

    override fun removePromoCode(code: String) = removePromoCode(code, null, null)

    /**
     * A code added this way is reported under the screen name "Bag".
     */
    override fun addPromoCode(code: String) = applyPromoCode("Bag", code)

    /**
     * The screen argument is dropped, and only the code and rewardType are passed on.
     */
    override fun removeRewardCode(code: String, screen: String?, rewardType: RewardType?) = removePromoCode(code, null, rewardType)

    /**
     * A null item, or a null amount or points value, sends 0 for that field through orZero. The
     * retry repeats the call with the same item.
     */
    fun redeemPoints(item: PointsConversionItem?) {
        viewModelScope.launch {
            modifyCartItemUseCase.addPoints(
                PointsCartBody((item?.amount?.toInt()).orZero(), (item?.points).orZero()),
                personalizationPreferences.customerOrderType
            )
                .onStart { loadingState.value = true }
                .onCompletion { loadingState.value = false }
                .collect { result ->
                    handleCartResult(result, null) { redeemPoints(item) }
                }
        }
    }

    /**
     * Re-reads the cart. After a Success, a refresh event is sent to checkoutRefreshEvents only if
     * it currently has an active observer. This keeps the event from being held for a checkout
     * sheet that opens later.
     */
    fun refreshBag(force: Boolean = false) {
        viewModelScope.launch {
            modifyCartItemUseCase.getCart(personalizationPreferences.customerOrderType)
                .onStart { loadingState.value = true }
                .onCompletion { loadingState.value = false }
                .collect { result ->
                    handleCartResult(result, null) { refreshBag(force) }
                    if (result is Success && checkoutRefreshEvents.hasActiveObservers()) checkoutRefreshEvents.value = Unit
                }
        }
    }

    /**
     * The bag screen observes bagEventsLiveData and closes itself when it receives this event.
     */
    fun closeBag() {
        bagEvents.value = BagUiEvent.CloseBag
    }

    /**
     * Sends both the line id and the sku with the new quantity. The retry repeats the same
     * quantity, not a value computed again.
     */
    fun updateQuantity(item: MyBagUIModel.MyBagUIProductItem, quantity: Int) {
        viewModelScope.launch {
            modifyCartItemUseCase.updateQuantity(
                item.id,
                item.skuId,
                quantity,
                personalizationPreferences.customerOrderType
            )
                .onStart { loadingState.value = true }
                .onCompletion { loadingState.value = false }
                .collect { result ->
                    handleCartResult(result, null) { updateQuantity(item, quantity) }
                }
        }
    }

    /**
     * Only the line id and order type are sent. fromBanner is kept only for the retry.
     */
    fun shipToAddress(item: MyBagUIModel.MyBagUIProductItem, fromBanner: Boolean) {
        viewModelScope.launch {
            modifyCartItemUseCase.shipToAddress(item.id, personalizationPreferences.customerOrderType)
                .onStart { loadingState.value = true }
                .onCompletion { loadingState.value = false }
                .collect { result ->
                    handleCartResult(result, null) { shipToAddress(item, fromBanner) }
                }
        }
    }

    /** Moves the line to the preferred store; without one the store selector opens for it (GoToPickUpStore), as Change store does. */
    fun moveToPickup(item: MyBagUIModel.MyBagUIProductItem) {
        viewModelScope.launch {
            // The preferred store is checked before any request. Without one, no cart call is made
            // and the loading flag is not touched.
            if (modifyCartItemUseCase.pickupStoreId() == null) {
                navigationEvents.value = BagNavigationEvent.GoToPickUpStore(item)
                return@launch
            }
            modifyCartItemUseCase.moveToPickup(item.id, personalizationPreferences.customerOrderType)
                .onStart { loadingState.value = true }
                .onCompletion { loadingState.value = false }
                .collect { result ->
                    handleCartResult(result, null) { moveToPickup(item) }
                }
        }
    }

    /**
     * Steps run in this order for each result: the wish-list tracking for saved items, the
     * snackbar action on success, handleCartResult, and finally the saved-state banner and error
     * check.
     */
    fun saveForLater(item: MyBagUIModel.MyBagUIProductItem) {
        safeLaunch {
            // onStart raises the loading flag before the request, and onCompletion lowers it
            // again.
            saveForLaterRequest(item)
                .onStart { loadingState.value = true }
                .onCompletion { loadingState.value = false }
                .catch {
                    snackBarActions = BagActionsSnackBar.DismissAction
                }
                .collect { result ->
                    trackSavedItems(result)
                    if (result is Success) setBagActionsSnackBar(BagActionsSnackBar.MoveToSafeForLaterAction(item))
                    // The lambda re-runs this same call with the same item, so a retry goes
                    // through the full flow again.
                    handleCartResult(result, null) { saveForLater(item) }
                    if (result is Success) {
                        bannerStateEvents.value = BagNavigationEvent.ItemSavedState(item, isDropShipAvailable = false)
                        handleSavedItemsResult(result)
                    }
                }
        }
    }

    /**
     * Unlike saveForLater, it reports isDropShipAvailable as true and sets no snackbar action or
     * wish-list tracking.
     */
    fun saveForLaterFromOutOfStock(item: MyBagUIModel.MyBagUIProductItem) {
        safeLaunch {
            modifyCartItemUseCase.saveForLaterFromOutOfStock(item.id, personalizationPreferences.customerOrderType)
                .onStart { loadingState.value = true }
                .onCompletion { loadingState.value = false }
                .catch {
                    snackBarActions = BagActionsSnackBar.DismissAction
                }
                .collect { result ->
                    handleCartResult(result, null) { saveForLaterFromOutOfStock(item) }
                    if (result is Success) {
                        bannerStateEvents.value = BagNavigationEvent.ItemSavedState(item, isDropShipAvailable = true)
                        handleSavedItemsResult(result)
                    }
                }
        }
    }

    /**
     * Unlike launchDeleteItem, this shows the loading flag and emits no ItemRemoved event.
     */
    fun removeItem(item: MyBagUIModel.MyBagUIProductItem, shouldShowSnackBar: Boolean, isFromOutOfStock: Boolean) {
        viewModelScope.launch {
            modifyCartItemUseCase.removeItem(item.id, item.skuId, personalizationPreferences.customerOrderType)
                .onStart { loadingState.value = true }
                .onCompletion { loadingState.value = false }
                .collect { result ->
                    handleCartResult(result, null) { removeItem(item, shouldShowSnackBar, isFromOutOfStock) }
                }
        }
    }

    fun hideDropDownMessage() {
        dropDownMessageState.value = DropDownMessage.HideDropDownMessage
    }

    /**
     * All out-of-stock lines are removed in one request, using the item ids. An empty list still
     * makes that request, so onCheckoutClicked calls this only when it found items.
     */
    fun removeOutOfStockItems(productItems: List<OutOfStockItem>) {
        viewModelScope.launch {
            val outOfStockIds = productItems.map { it.id }
            // The loading flag is set here and is cleared when this chain completes.
            modifyCartItemUseCase.removeItems(outOfStockIds, personalizationPreferences.customerOrderType)
                .onStart { loadingState.value = true }
                .onCompletion { loadingState.value = false }
                .collect { result ->
                    handleCartResult(result, null) { removeOutOfStockItems(productItems) }
                }
        }
    }

    /**
     * Lines move one after another: each request is collected to the end before the next starts,
     * and all go to the same store. No loading flag is shown. A retry sends the whole list again,
     * including lines that had already moved.
     */
    fun pickUpInStore(productItems: List<MyBagUIModel.MyBagUIProductItem>, storeId: String) {
        viewModelScope.launch {
            productItems.forEach { item ->
                modifyCartItemUseCase.moveToPickup(item.id, personalizationPreferences.customerOrderType, storeId)
                    .collect { result ->
                        handleCartResult(result, null) { pickUpInStore(productItems, storeId) }
                    }
            }
        }
    }

    /**
     * The callback runs on the IO thread, so callers must switch to the main thread before
     * touching views.
     */
    fun getRedemptionMessage(callback: (RedemptionMessage) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val cartMessages = getCartMessagesUseCase.getCartMessages()
            callback(redeemingStatusMessageUiMapper.map(cartMessages))
        }
    }

    /**
     * removeOutOfStockItems launches its own coroutine and is not awaited, so removal runs while
     * the authentication status is still being read. Checkout opens only for a new or returning
     * authenticated customer. Otherwise prepareSignIn runs first, and the sign-in screen receives
     * the current signed-in status.
     */
    fun onCheckoutClicked() {
        viewModelScope.launch {
            val outOfStockItems = bagSharedViewModel.cartDataLiveData.value?.outOfStockItems
            if (!outOfStockItems.isNullOrEmpty()) {
                removeOutOfStockItems(outOfStockItems)
            }
            val status = getAuthenticationStatus()
            val isAuthenticated = status?.isAuthenticatedNewCustomer == true ||
                status?.isAuthenticatedReturningCustomer == true
            if (isAuthenticated) {
                navigationEvents.value = BagNavigationEvent.GoToCheckout
            } else {
                bagSharedViewModel.prepareSignIn()
                navigationEvents.value =
                    BagNavigationEvent.GoToSignInScreen(signedInStatusUseCase.getSignedInStatus())
            }
        }
    }

    fun setCartMapper(mapper: DataMapper<CartDataComposedWithNewData>) {
        bagSharedViewModel.setCartMapper(mapper)
    }

    /**
     * A switched-product message stays in place while cart data changes. Any other state is
     * recomputed from the new out-of-stock items, cart items and cart messages.
     */
    fun onCartDataUpdated(cartData: CartData) {
        viewModelScope.launch {
            if (dropDownMessageState.value !is DropDownMessage.SwitchedProductDropDownMessage) {
                refreshDropDownMessage(cartData.outOfStockItems, cartData.cartItems, cartData.cartMessages)
            }
        }
    }

    /**
     * Only the store's location fills the address, and names and phone stay empty. For example,
     * address lines ["1 Main St", "Suite 4"] fill street1 and street2, while a single line leaves
     * street2 as "". A null store address gives all empty strings.
     */
    private fun toCheckoutAddress(pickUpAddress: StoreAddress?): Address {
        return Address(
            firstName = "",
            lastName = "",
            street1 = pickUpAddress?.addressLines?.firstOrNull() ?: "",
            street2 = pickUpAddress?.addressLines?.getOrNull(1) ?: "",
            city = pickUpAddress?.city ?: "",
            state = pickUpAddress?.stateProvince ?: "",
            country = pickUpAddress?.countryCode ?: "",
            zip = pickUpAddress?.postalCode ?: "",
            phone = ""
        )
    }

    private fun getPickUpStoreAddress(myBagUIContentsModel: MyBagUIContentsModel): Address {
        val item =
            myBagUIContentsModel.myBagItems.filterIsInstance<MyBagUIModel.MyBagUIProductItem>()
                .firstOrNull()
        // Uses the node of the first top-level product item, else that of the first pickup group.
        // With no such node, or no store for it, the lookup yields null and the address below is
        // all empty strings.
        val node = item?.shippingNode
            ?: myBagUIContentsModel.myBagItems.filterIsInstance<MyBagUIModel.NorthStarContentPickupProducts>()
                .firstOrNull()?.shippingNode
        val store = pickupStores[node]
        return toCheckoutAddress(store?.address)
    }

    // Returns the last authentication status emitted, or null if none succeeded
    private suspend fun getAuthenticationStatus(): AuthenticationStatus? {
        // The flow is collected to its end, so this suspends until authentication finishes and
        // shows the loading flag meanwhile. Non-success results leave the value unchanged.
        var status: AuthenticationStatus? = null
        authenticationStatusUseCase.getAuthenticationStatus()
            .onStart { loadingState.value = true }
            .onCompletion { loadingState.value = false }
            .collect { result ->
                if (result is Success) {
                    status = result.value
                }
            }
        return status
    }

    /**
     * The total is the first total row's estimatedTotal as a string, or "0" without one. The store
     * count adds the distinct shipping nodes of the pickup groups to those of the price rows, each
     * counted on its own. For example, pickup nodes A, A, B give 2, and one price row at A adds 1,
     * making 3. "Bopis" with exactly one store gets the store address. An unknown bag type, or no
     * contents, gives Undefined.
     */
    fun getBagType(): BagType {
        return myBagContentsLiveData.value?.let {
            val totalDollar = it.myBagItems.filterIsInstance<MyBagUIModel.MyBagUITotal>()
                .firstOrNull()?.estimatedTotal?.toString() ?: "0"

            val numberOfStores =
                it.myBagItems.filterIsInstance<MyBagUIModel.MyBagNorthStarPickupItem>()
                    .groupingBy { item -> item.shippingNode }.eachCount().keys.size +
                    it.myBagItems.filterIsInstance<MyBagUIModel.MyBagNorthStarPickupBagPriceCornItem>()
                        .groupingBy { item -> item.shippingNode }.eachCount().keys.size

            when (it.bagType) {
                "Mixed" -> BagType.Mixed(totalDollar)
                "Ship" -> BagType.ShipToAddress(totalDollar, null)

                "Bopis" -> {
                    if (numberOfStores == 1) {
                        BagType.BopisSingleStore(totalDollar, getPickUpStoreAddress(it))
                    } else {
                        BagType.BopisMultipleStore(totalDollar, null)
                    }
                }

                else -> BagType.Undefined
            }
        } ?: BagType.Undefined
    }

    /**
     * Any type string that matches neither value falls back to informative blue.
     */
    private fun msgType(type: String): BannerMessageType =
        when (type) {
            BannerMessageType.INFORMATIVE_BLUE.value -> BannerMessageType.INFORMATIVE_BLUE
            BannerMessageType.ALERT_RED.value -> BannerMessageType.ALERT_RED
            else -> BannerMessageType.INFORMATIVE_BLUE
        }

    /**
     * Sets the switched-product drop-down, which onCartDataUpdated then leaves in place instead of
     * recomputing.
     */
    private fun showSwitchedProductMessage(message: CharSequence, type: String) {
        val bannerMessage =
            myBagUiMapperMessageProvider.getInfoBannerMessage(message, msgType(type))
        dropDownMessageState.value = DropDownMessage.SwitchedProductDropDownMessage(bannerMessage)
    }

    private fun getCheckoutAnalyticsDetail(price: Double, salePrice: Double?, adjustments: List<Adjustment>) =
        checkoutAnalyticsDetailMapper.map(price, salePrice, adjustments)

    /**
     * Uses the first cart message whose type is "employee_discount". If there is none, or its
     * message is null, the banner is hidden.
     */
    private fun employeeDiscountDropDownMessage(cartMessages: List<CartMessageData>): DropDownMessage =
        cartMessages.find { it.type == "employee_discount" }?.message?.let {
            DropDownMessage.EmployeeDiscountDropDownMessage(it)
        } ?: DropDownMessage.HideDropDownMessage

    /**
     * Lines without a style id are skipped. The brand name comes from the message provider and
     * goes to the banner use case with the style ids.
     */
    private fun cardMemberExclusiveState(cartItems: List<CartItem>): DropDownMessage.CardmemberExclusiveDropDownMessage {
        val styleIds = cartItems.mapNotNull { it.product.styleId }
        val brandName = myBagUiMapperMessageProvider.getBrandName()
        return DropDownMessage.CardmemberExclusiveDropDownMessage(
            cardMemberExclusiveItemsBannerStateUseCase.getExclusiveItemsBannerState(styleIds, brandName)
        )
    }

    /**
     * Only a Success is tracked. Its saved items go to the Beltato wish list under the
     * save-for-later label, through the app container's Beltato manager.
     */
    private fun trackSavedItems(result: Result<CartData, out ApiError>) {
        if (result is Success) {
            saveToWishList(
                appContainer.beltatoManager,
                WishListLabel.SAVE_FOR_LATER.wishItem,
                result.value.savedItems
            )
        }
    }

    private fun isSameBrand(productBrandCode: String, currentBrandCode: String) =
        productBrandCode == currentBrandCode

    /**
     * Priority is a shown out-of-stock banner first, then a shown card member banner, then the
     * employee discount message or hide. The card member state is only computed when the
     * out-of-stock banner is not shown. The state is written only when the new message differs by
     * equality, so observers are not notified again with the same banner.
     */
    private fun refreshDropDownMessage(
        outOfStockItems: List<OutOfStockItem>,
        cartItems: List<CartItem>,
        cartMessages: List<CartMessageData>
    ) {
        val updateDropDownMessageState =
            outOfStockBannerStateUseCase.getOutOfStockBannerState(
                outOfStockItems,
                bagFeatureFlagsHelper.isOOSFindSimilarBagEnabled
            )

        val dropDownMessage =
            if (updateDropDownMessageState is OutOfStockBannerStateUseCase.OutOfStockItemsBannerState.Shown) {
                DropDownMessage.OutOfStockDropDownMessage(updateDropDownMessageState)
            } else {
                val cardMemberDropDown = cardMemberExclusiveState(cartItems)
                if (cardMemberDropDown.state is CardMemberExclusiveItemsBannerStateUseCase.CardMemberExclusiveItemsBannerState.Shown) {
                    cardMemberDropDown
                } else {
                    employeeDiscountDropDownMessage(cartMessages)
                }
            }
        if (dropDownMessageState.value != dropDownMessage) {
            dropDownMessageState.value = dropDownMessage
        }
    }

    /** Which checkout a wallet checkout (PayPal) started from checkout's payment sheets works with. */
    sealed class CheckoutSource {
        /**
         * Holds what a checkout started elsewhere needs. Every field may be null.
         */
        data class AcceleratedCheckout(
            val checkout: Checkout?,
            val shippingMethod: ChooserItem.ChooserItemShippingMethod?,
            val shippingAddress: CheckoutAddress?,
            val pickupInfo: CheckoutSharedViewModel.PickupPersonInfo?,
        ) : CheckoutSource()
    }

    /**
     * Only setCheckoutSource writes it. Outside code can read it but not replace it.
     */
    var checkoutSource: CheckoutSource? = null
        private set

    /** The UPS pickup point chosen with the PayPal checkout. */
    var upsInformation: ShippingInfoUPS? = null
        /**
         * Only updateUpsInformation writes it.
         */
        private set

    private val payPalCheckoutRequestedEvent = SingleLiveEvent<Unit>()
    private val payPalCheckoutResultEvent = SingleLiveEvent<Checkout>()
    private val payPalErrorEvent = SingleLiveEvent<String>()

    /** The bag's own loader, shown while its cart calls run. */
    val displayLoader: LiveData<Boolean> get() = loadingState
    val payPalCheckoutRequested: LiveData<Unit> get() = payPalCheckoutRequestedEvent
    val payPalCheckoutResult: LiveData<Checkout> get() = payPalCheckoutResultEvent
    val payPalError: LiveData<String> get() = payPalErrorEvent

    /**
     * Fired by refreshBag when it has an active observer, and by onPayPalResult after a nonce is
     * applied. Either way, an open payment sheet should then call refreshCheckout.
     */
    private val checkoutRefreshEvents = SingleLiveEvent<Unit>()
    private val refreshedCheckoutEvents = SingleLiveEvent<Checkout>()

    /** The bag was re-read: an open checkout sheet refreshes its checkout ([refreshCheckout]). */
    val checkoutRefreshEvent: LiveData<Unit> get() = checkoutRefreshEvents
    val refreshedCheckout: LiveData<Checkout> get() = refreshedCheckoutEvents

    /** Reads the checkout again after the bag changed; a failure reports [message] through [onError]. */
    fun refreshCheckout(message: String, onError: (String) -> Unit) {
        // The empty collect is what runs the flow. The success and error actions attached before
        // it act while it collects. A success publishes the new checkout through
        // refreshedCheckout.
        viewModelScope.launch {
            HomeUseCaseProvider.getCheckoutUseCase.getCheckout()
                .onSuccessAction { refreshedCheckoutEvents.value = it }
                .onErrorAction { onError(message) }
                .collect {}
        }
    }

    fun setCheckoutSource(source: CheckoutSource) {
        checkoutSource = source
    }

    fun updateUpsInformation(shippingInfoUPS: ShippingInfoUPS) {
        upsInformation = shippingInfoUPS
    }

    /** A PayPal checkout for the activity to start: the session's Braintree client token, the bag to pay and the return URL. */
    data class PayPalCheckoutStart(val clientToken: String, val bagType: BagType, val returnUrl: String)

    private val payPalStartEvent = SingleLiveEvent<PayPalCheckoutStart>()
    val payPalStart: LiveData<PayPalCheckoutStart> get() = payPalStartEvent

    /**
     * Asks the API client from AppConfig to create a service instance each time it is called.
     */
    private fun payPalService() = AppConfig.getInstance(AppLocator.context).apiClient.create(PayPalService::class.java)

    /**
     * from returns a value that is invoked at once, so the headers are built anew for each PayPal
     * request.
     */
    private fun sessionHeaders() = SessionHeaders.from(AppDependencies.provideSessionServiceManager())()

    /**
     * Starts PayPal for the checkout: its client token and the order total go to the activity ([payPalStart]),
     * whose PayPal presenter opens PayPal; a failure reports through [onError].
     */
    fun startPayPalCheckout(returnUrl: String, onError: (String) -> Unit) {
        // The loading flag is raised before the coroutine starts. Any exception, a missing body or
        // a missing clientToken entry makes the token null, which clears the flag and reports the
        // error. On success the flag stays raised until onPayPalResult or onPayPalError lowers it.
        loadingState.value = true
        viewModelScope.launch {
            val token = withContext(dispatcher) {
                runCatching { payPalService().getClientToken(sessionHeaders()).execute().body()?.get("clientToken") }.getOrNull()
            }
            if (token == null) {
                loadingState.value = false
                onError("PayPal could not be started")
                return@launch
            }
            HomeUseCaseProvider.getCheckoutUseCase.getCheckout()
                .onSuccessAction {
                    // The total is formatted with two decimals and a dot as separator, whatever
                    // the device locale. For example, 1234.5 becomes "1234.50". The start always
                    // carries a ship-to-address bag type built from that total.
                    val total = String.format(java.util.Locale.US, "%.2f", it.orderSummary.total)
                    payPalStartEvent.value = PayPalCheckoutStart(token, BagType.ShipToAddress(total, null), returnUrl)
                }
                .onErrorAction { loadingState.value = false; onError("PayPal could not be started") }
                .collect {}
        }
    }

    /** PayPal could not open its checkout. */
    fun onPayPalError(message: String) {
        // Clears the flag raised by startPayPalCheckout and passes the message to the payment
        // sheet.
        loadingState.value = false
        payPalErrorEvent.value = message
    }

    /**
     * The shopper is back from PayPal: a nonce (with the device data collected for it) pays the checkout, and
     * the open payment sheet reads the checkout again ([checkoutRefreshEvent]); else the sheet says why not.
     */
    fun onPayPalResult(result: PayPalResult, deviceData: String?) {
        // A nonce is sent with the device data, or an empty string when the device data is null.
        // The response body is closed, and only the success status is kept, with any exception
        // counting as not applied. Cancelled and failed results report that checkout was not
        // completed. Unavailable only lowers the loading flag and shows no message.
        when (result) {
            is PayPalResult.NonceReceived -> viewModelScope.launch {
                val body = mapOf("nonce" to result.payPalAccountNonce.string, "deviceData" to deviceData.orEmpty())
                val applied = withContext(dispatcher) {
                    runCatching { payPalService().applyPayPalNonce(body, sessionHeaders()).execute().let { it.body()?.close(); it.isSuccessful } }.getOrDefault(false)
                }
                loadingState.value = false
                if (applied) checkoutRefreshEvents.value = Unit else payPalErrorEvent.value = "PayPal could not be applied to the order"
            }
            PayPalResult.Cancelled, PayPalResult.Failed -> onPayPalError("The PayPal checkout was not completed")
            PayPalResult.Unavailable -> loadingState.value = false
        }
    }
}
