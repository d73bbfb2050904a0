package com.valvirex.bronga.presentation.shared

import app.core.HomeUseCaseProvider
import amscontent.AmsKeyValueLocalContentUseCase
import com.valvirex.bronga.domain.ams.model.AmsSupportedKeys
import account.AccountUseCase
import amount.AmountForPointsConversionUseCase
import app.bag.checkout.CardPromoMapper
import app.core.AppLocator
import app.home.featured2.CartMapperRegistry
import app.pdp.ReviewSnippetUseCase
import app.recommendation.ProductRecommendationGate
import app.recommendations.ProductRecommendationsUseCase
import app.savings.CardAcquisitionAmsUseCase
import app.savings.SavingCalculatorUseCase
import app.savings.SavingsCalculatorGate
import baganalytics.AnalyticsTracker
import bagmessages.MyBagUiMapperMessageProvider
import cartusecase.PaypalBagButtonUseCase
import com.valvirex.bronga.domain.home.buy.cart.GetCardMemberExclusiveItemsUseCase
import com.valvirex.bronga.domain.home.buy.cart.MyBagEstimatedTotalPreferenceRepository
import com.valvirex.bronga.domain.home.buy.cart.flags.BagFeatureFlagsHelper
import conversion.PointsConversionUseCase
import favorites.FavoritesUseCase
import featureflags.BeltatoFeatureFlagsHelper
import featureflags.FeatureFlagHelper
import featureflags.SharedFeatureFlagsHelper
import mergebag.MergeBagUseCase
import monitoring.NewRelicClient
import personalization.repository.PersonalizationInfoProvider
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bagmapper.DataMapper
import cartusecase.ModifyCartItemUseCase
import com.valvirex.bronga.domain.home.buy.cart.BagSellerType
import com.valvirex.bronga.domain.home.buy.cart.model.CartData
import com.valvirex.bronga.domain.home.buy.cart.model.CartDataComposedWithNewData
import com.valvirex.bronga.domain.home.buy.cart.model.RecommendationInfo
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import com.valvirex.bronga.domain.home.shared.account.store.model.PickupType
import com.valvirex.bronga.domain.home.shared.buy.model.AddToCartBody
import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.bronga.framework.preferences.impl.PersonalizationPreferences
import com.valvirex.bronga.presentation.home.buy.bag.model.MyBagUIContentsModel
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import promotion.PromotionBanner
import result.ApiError
import result.Failure
import result.Result
import result.Success
import signin.SignedInStatusUseCase
import app.lifecycle.SingleLiveEvent

/**
 * The bag's state shared by the bag screens (the bag, its sheets, checkout's entry): the cart as the
 * server last answered it, the rows built from it, and the events of loading and changing it.
 * Every cart answer goes through [handleCartResult].
 */
class BagSharedViewModel(
    private val amsKeyValueLocalContentUseCase: AmsKeyValueLocalContentUseCase,
    private val myBagUseCase: ModifyCartItemUseCase,
    private val signedInStatusUseCase: SignedInStatusUseCase,
    private val bagSavingCalculatorUseCase: SavingCalculatorUseCase,
    private val leanFavoritesPreferenceUseCase: FavoritesUseCase,
    private val accountUseCase: AccountUseCase,
    private val getShoppingCartRecommendationsUseCase: ProductRecommendationsUseCase,
    private val myBagEstimatedTotalPreferenceUseCase: MyBagEstimatedTotalPreferenceRepository,
    private val modifyCartItemUseCase: ModifyCartItemUseCase,
    private val amountForPointsToDollarUseCase: AmountForPointsConversionUseCase,
    private val pointsConversionUseCase: PointsConversionUseCase,
    private val paypalBagButtonUseCase: PaypalBagButtonUseCase,
    private val addToCartUseCase: ModifyCartItemUseCase,
    private val cardAcquisitionAmsUseCase: CardAcquisitionAmsUseCase,
    private val getCardMemberExclusiveItemsUseCase: GetCardMemberExclusiveItemsUseCase,
    private val wishlistUseCase: FavoritesUseCase,
    private val walletFeatureFlagHelper: SavingsCalculatorGate,
    private val featureFlagHelper: FeatureFlagHelper,
    private val bagFeatureFlagsHelper: BagFeatureFlagsHelper,
    private val appLocator: AppLocator.Accessor,
    private val newRelicClient: NewRelicClient,
    private val myBagUiMapperMessageProvider: MyBagUiMapperMessageProvider,
    private val sharedCartDataMapper: CartMapperRegistry,
    private val cardPromoUiMapper: CardPromoMapper,
    private val cardPromoAnalytics: AnalyticsTracker,
    private val bagAnalytics: AnalyticsTracker,
    private val personalizationPreferences: PersonalizationPreferences,
    private val mergeBagUseCase: MergeBagUseCase,
    private val productRecommendationFeatureFlagHelper: ProductRecommendationGate,
    private val sharedFeatureFlagsHelper: SharedFeatureFlagsHelper,
    private val productReviewSnippetUseCase: ReviewSnippetUseCase,
    private val beltatoFeatureFlagsHelper: BeltatoFeatureFlagsHelper,
    private val personalizationService: PersonalizationInfoProvider,
) : ViewModel() {

    private val cartData = MutableLiveData<CartData>()
    private val myBagContents = MutableLiveData<MyBagUIContentsModel>()
    private val cartError = SingleLiveEvent<Event<ApiError>>()
    private val cartUpdated = SingleLiveEvent<Unit>()
    private val cartEmpty = SingleLiveEvent<Unit>()
    private val loading = MutableLiveData(false)
    private val string = MutableLiveData<String>()
    private val message = SingleLiveEvent<String>()
    private val unit = SingleLiveEvent<Unit>()
    private val beltato = MutableLiveData<String>()
    private val promotionBanner = MutableLiveData<PromotionBanner>()
    private val boolean = MutableLiveData<Boolean>()
    private val bagCountState = MutableLiveData(BagCountState(null))

    private var cartMapper: DataMapper<CartDataComposedWithNewData>? = null
    private var lastRetry: (() -> Unit)? = null
    private var recommendationsInfo: RecommendationInfo? = null
    private var recommendationsRequested = false

    /** True once a checkout was started signed out; the sign-in screen then continues to checkout. */
    var isSignInPrepared: Boolean = false
        private set

    val cartDataLiveData: LiveData<CartData> get() = cartData
    val myBagContentsLiveData: LiveData<MyBagUIContentsModel> get() = myBagContents
    val cartErrorEvent: LiveData<Event<ApiError>> get() = cartError
    val cartUpdatedEvent: LiveData<Unit> get() = cartUpdated
    val cartEmptyEvent: LiveData<Unit> get() = cartEmpty
    val loadingLiveData: LiveData<Boolean> get() = loading
    val stringLiveData: LiveData<String> get() = string
    val messageLiveData: LiveData<String> get() = message
    val unitLiveData: LiveData<Unit> get() = unit
    val beltatoLiveData: LiveData<String> get() = beltato
    val promotionBannerLiveData: LiveData<PromotionBanner> get() = promotionBanner
    val booleanLiveData: LiveData<Boolean> get() = boolean
    val bagCountStateLiveData: LiveData<BagCountState> get() = bagCountState

    var pointsConversionItem: PointsConversionItem? = null
        private set

    var pickupStores: Map<String, PickupType.SimpleStoreInfo> = emptyMap()

    /** Partner sellers are not in the bag's answer, so every bag is sold by the brand. */
    val bagSellerType: BagSellerType get() = BagSellerType.FIRST_PARTY

    fun isBagInitialized(): Boolean = cartData.value != null

    fun loadBag(fromBag: Boolean) {
        viewModelScope.launch {
            set(loading, true)
            myBagUseCase.getCart(personalizationPreferences.customerOrderType).collect { result ->
                handleCartResult(result, null) { loadBag(fromBag) }
            }
            set(loading, false)
        }
    }

    fun addToCart(addToCartBody: AddToCartBody, itemBrand: String?, imageUrl: String, itemName: String) {
        viewModelScope.launch {
            addToCartUseCase.addItem(addToCartBody, personalizationPreferences.customerOrderType).collect { result ->
                handleCartResult(result, null) { addToCart(addToCartBody, itemBrand, imageUrl, itemName) }
                if (result is Success) set(message, itemName)
            }
        }
    }

    /**
     * A success replaces the bag and its rows (unless a newer bag came while they were mapped) and
     * counts; a promo code just applied is announced through stringLiveData. A failure is published
     * once as cartErrorEvent; its retry is kept for [retry].
     */
    suspend fun handleCartResult(result: Result<CartData, out ApiError>, newPromoCode: String?, retryAction: () -> Unit) {
        when (result) {
            is Success -> {
                val data = result.value.copy(recommendationsInfo = recommendationsInfo ?: result.value.recommendationsInfo)
                if (!data.isEmpty && !recommendationsRequested) loadRecommendations()
                lastRetry = null
                set(cartData, data)
                set(bagCountState, BagCountState(data.itemCount))
                mapCartData(data).let { if (cartData.value === data) set(myBagContents, it) }
                if (newPromoCode != null && data.promoCodes.any { it.equals(newPromoCode, ignoreCase = true) }) {
                    set(string, newPromoCode)
                }
                set(cartUpdated, Unit)
                if (data.isEmpty) set(cartEmpty, Unit)
            }
            is Failure -> {
                lastRetry = retryAction
                set(cartError, Event(result.error))
            }
        }
    }

    /**
     * The bag's carousel, asked once for the brand's cart scheme ("<prefix>emptycart1_rr", as the
     * cart recommendations ask); kept in every later cart answer. A failed call leaves the bag without it.
     */
    private fun loadRecommendations() {
        recommendationsRequested = true
        viewModelScope.launch {
            val prefix = appLocator.handle.getBrandCode().lowercase()
            getShoppingCartRecommendationsUseCase.fetchRecommendationsByScheme(accountUseCase.getAccountId(), "${prefix}emptycart1_rr",
                null, prefix, productRecommendationFeatureFlagHelper.isEnabledForScreen(BAG_SCREEN)).collect { result ->
                val scheme = (result as? Success)?.value?.resonance?.schemes?.firstOrNull { it.items.isNotEmpty() } ?: return@collect
                recommendationsInfo = RecommendationInfo(scheme.boxTitle, scheme.boxTitle, scheme.items, leanFavoritesPreferenceUseCase.getFavorites().orEmpty().toSet())
                cartData.value?.copy(recommendationsInfo = recommendationsInfo)?.let { set(cartData, it); mapCartData(it).let { rows -> if (cartData.value === it) set(myBagContents, rows) } }
            }
        }
    }

    /** Runs again the last bag request that failed, if any. */
    fun retry() {
        lastRetry?.also { lastRetry = null }?.invoke()
    }

    /** Through the screen's mapper when one was set; otherwise no rows, typed by fulfilment only. */
    suspend fun mapCartData(cartData: CartData): MyBagUIContentsModel {
        val nodes = cartData.items.mapNotNull { it.shipToNode }.filter { it !in pickupStores }.distinct()
        if (nodes.isNotEmpty()) pickupStores = pickupStores + pickupStoresOf(nodes)
        val isAuthenticated = signedInStatusUseCase.getSignedInStatus() == AccountLoggedStatus.AuthenticatedStatus
        // A signed-in shopper's rewards row: the wallet's active points and the conversions they reach within what the bag still costs.
        val wallet = if (isAuthenticated) runCatching { HomeUseCaseProvider.walletUseCase.getWallet() }.getOrNull() else null
        val conversions = wallet?.let { w ->
            val maxAmount = amountForPointsToDollarUseCase.calculateAmount(cartData.subtotal - cartData.discount, (cartData.points.amount ?: 0).toDouble())
            runCatching { withContext(Dispatchers.IO) { (pointsConversionUseCase.convert(w.mtl.points.activePoints, maxAmount).firstOrNull() as? Success)?.value } }.getOrNull()
        }
        val composed = CartDataComposedWithNewData(
            cartData,
            isAuthenticated = isAuthenticated,
            storesMap = pickupStores,
            // The loyalty shipping threshold the home feed's content stored: the shipping banner's free-shipping amount.
            freeShippingThreshold = amsKeyValueLocalContentUseCase.getValue(AmsSupportedKeys.VALUE_LOYALTY_SHIPPING_THRESHOLD)?.toDoubleOrNull(),
            pointsConversionList = conversions,
            activePoints = wallet?.mtl?.points?.activePoints,
        )
        return cartMapper?.map(composed)
            ?: MyBagUIContentsModel(emptyList(), if (cartData.isEmpty) null else BAG_TYPE_SHIP)
    }

    /** The stores the bag's pickup lines name, among the stores searched and the brand's preferred store. */
    private suspend fun pickupStoresOf(nodes: List<String>): Map<String, PickupType.SimpleStoreInfo> {
        val stores = HomeUseCaseProvider.getStoreSelectionUseCase
        val preferred = runCatching { stores.getSelectedStore(appLocator.handle.getBrandCode()) }.getOrNull()
        val found = runCatching { stores.getCachedStoresById(nodes) }.getOrNull().orEmpty() +
            listOfNotNull(preferred).associateBy { it.id.toString() }
        return found.filterKeys { it in nodes }.mapValues { (id, store) -> PickupType.SimpleStoreInfo(id, store.storeName, store.address) }
    }

    /** The PayPal button shows for a bag with items while the flag is on. */
    fun isPayPalButtonVisible(): Boolean = paypalBagButtonUseCase.shouldShowButton(cartData.value)

    /** Whether the shopper left the estimated total opened, kept across visits. */
    var isEstimatedTotalExpanded: Boolean
        get() = myBagEstimatedTotalPreferenceUseCase.isEstimatedTotalExpanded()
        set(value) = myBagEstimatedTotalPreferenceUseCase.setEstimatedTotalExpanded(value)

    fun setCartMapper(mapper: DataMapper<CartDataComposedWithNewData>) {
        cartMapper = mapper
        sharedCartDataMapper.registerCartMapper(mapper)
    }

    fun setPointsConversionItem(points: PointsConversionItem?) {
        pointsConversionItem = points
    }

    fun prepareSignIn() {
        isSignInPrepared = true
    }

    /** The flags decide which rows the bag shows, so a bag already read is read again. */
    fun onBagFlagsFetched() {
        if (isBagInitialized()) loadBag(true)
    }

    /** After an order the bag is empty; the rows go with it. */
    fun onBagCleared() {
        set(cartData, CartData.EMPTY)
        set(bagCountState, BagCountState(0))
        set(myBagContents, MyBagUIContentsModel(emptyList(), null))
        set(cartEmpty, Unit)
    }

    /** Forgets the bag (signing out): the next screen reads it again. */
    fun clearCartState() {
        cartData.value = null
        myBagContents.value = null
        bagCountState.value = BagCountState(null)
        pointsConversionItem = null
        isSignInPrepared = false
        recommendationsInfo = null
        recommendationsRequested = false
    }

    private fun <T> set(liveData: MutableLiveData<T>, value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) liveData.value = value else liveData.postValue(value)
    }

    companion object {
        const val BAG_TYPE_SHIP = "Ship"
        private const val BAG_SCREEN = "_bag"
    }
}
