/*
 * Turns the checkout and store parcelables passed in at construction into domain objects and
 * publishes them together as CheckoutInfo through checkoutInfoLiveData. It then records the
 * checkout view and the signed-in status. Every CheckoutEvents call is forwarded unchanged to a
 * CheckoutAnalytics built from the same analyticsService, and ErrorHandler is supplied by
 * delegation to ErrorHandlerImpl. Loading starts in init, so observers get a value once both
 * mappings finish, and no method reloads it.
 */
package app.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.mapping.CheckoutParcelableMapper
import app.checkout.mapping.StoreInfoMapper
import com.braze.Braze
import com.valvirex.bronga.domain.home.buy.cart.BagSellerType
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.review.model.CheckoutPlaceOrder
import com.valvirex.bronga.domain.home.shared.account.store.model.PickupType
import com.valvirex.bronga.domain.home.shared.rewards.model.RewardType
import com.valvirex.bronga.presentation.home.buy.checkout.model.CheckoutAnalyticsInfoParcelable
import com.valvirex.bronga.presentation.home.buy.checkout.model.CheckoutParcelable
import com.valvirex.bronga.presentation.home.buy.checkout.model.SimpleStoreInfoParcelable
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import session.SessionServiceManager
import result.ApiError
import analytics.AnalyticsService
import ui.error.ErrorHandler
import ui.error.ErrorHandlerImpl
import signin.SignedInStatusUseCase

/**
 * sessionServiceManager and analyticsService only build the delegates and are not kept as
 * properties; the parcelables are consumed by init.
 */
class CheckoutViewModel(
    private val checkoutParcelableMapper: CheckoutParcelableMapper,
    private val storesInfoParcelableMapper: StoreInfoMapper,
    private val signedInStatusUseCase: SignedInStatusUseCase,
    sessionServiceManager: SessionServiceManager,
    checkoutParcelable: CheckoutParcelable,
    storesInfoParcelable: SimpleStoreInfoParcelable,
    analyticsInfoParcelable: CheckoutAnalyticsInfoParcelable,
    analyticsService: AnalyticsService
) : ViewModel(), ErrorHandler by ErrorHandlerImpl(analyticsService, sessionServiceManager), CheckoutEvents {

    /**
     * Holds the analytics logic; every tracking method below only forwards its arguments here.
     */
    private val checkoutAnalytics = CheckoutAnalytics(analyticsService)

    /**
     * Empty until both mappings finish, and written only from loadCheckoutData; the public
     * property exposes it read-only.
     */
    private val _checkoutInfoLiveData = MutableLiveData<CheckoutInfo>()
    val checkoutInfoLiveData: LiveData<CheckoutInfo>
        get() = _checkoutInfoLiveData

    init {
        with(checkoutParcelable) {
            loadCheckoutData(
                checkoutParcelable,
                storesInfoParcelable,
                analyticsInfoParcelable
            )
        }
    }

    private fun loadCheckoutData(
        checkoutParcelable: CheckoutParcelable,
        simpleStoresInfoParcelable: SimpleStoreInfoParcelable,
        checkoutAnalyticsInfoParcelable: CheckoutAnalyticsInfoParcelable
    ) {
        // Runs in viewModelScope, so the work is cancelled if the ViewModel is cleared before it
        // finishes.
        viewModelScope.launch {
            // Both mappings start together as child coroutines and are awaited in order; if either
            // throws, the launch fails and no CheckoutInfo is published.
            val checkoutAsync = async { checkoutParcelableMapper.toCheckout(checkoutParcelable) }
            val storesInfoAsync = async { storesInfoParcelableMapper.toStoresInfo(simpleStoresInfoParcelable) }
            val checkout = checkoutAsync.await()
            val storesInfoSimple = storesInfoAsync.await()
            // Set with value rather than postValue, which relies on viewModelScope running on the
            // main thread.
            _checkoutInfoLiveData.value = CheckoutInfo(checkout, storesInfoSimple)
            // Awaiting the completed Deferred again returns the same checkout without re-running
            // the mapping. Tracking follows publishing, and the signed-in check runs only after
            // the view is tracked.
            trackCheckoutView(checkoutAsync.await(), checkoutAnalyticsInfoParcelable)
            verifySignedInStatus(signedInStatusUseCase)
        }
    }

    /**
     * Public as well as called from the load, so a direct call records an extra checkout view.
     */
    fun trackCheckoutView(checkout: Checkout, analyticsInfo: CheckoutAnalyticsInfoParcelable) {
        checkoutAnalytics.trackCheckoutView(checkout, analyticsInfo)
    }

    suspend fun verifySignedInStatus(signedInStatusUseCase: SignedInStatusUseCase) {
        checkoutAnalytics.verifySignedInStatus(signedInStatusUseCase)
    }

    override suspend fun trackCheckoutError(
        screen: String,
        error: ApiError,
        rewardsType: RewardType?,
        loyaltyTierStatus: String
    ) {
        checkoutAnalytics.trackCheckoutError(screen, error, rewardsType, loyaltyTierStatus)
    }

    override suspend fun trackPageView(pageName: String, productCCIdApp: List<String>, productPageType: List<String>, loyaltyTierStatus: String?) {
        checkoutAnalytics.trackPageView(pageName, productCCIdApp, productPageType, loyaltyTierStatus)
    }

    override fun reportNavigationError(errorCode: String, errorMessage: String, navigationFrom: String) {
        checkoutAnalytics.reportNavigationError(errorCode, errorMessage, navigationFrom)
    }

    override suspend fun trackScreenRewards(screen: String, rewardsType: RewardType?, loyaltyTierStatus: String) {
        checkoutAnalytics.trackScreenRewards(screen, rewardsType, loyaltyTierStatus)
    }

    override fun trackCode(code: String, screen: String) {
        checkoutAnalytics.trackCode(code, screen)
    }
    override fun trackCodeError(code: String, errorCode: String, errorMessage: String?, screen: String) {
        checkoutAnalytics.trackCodeError(code, errorCode, errorMessage, screen)
    }

    override suspend fun placeOrder(
        order: CheckoutPlaceOrder, checkout: Checkout,
        bagSellerType: BagSellerType,
        brazeEvent: Braze?,
        loyaltyTierStatus: String?
    ) {
        checkoutAnalytics.placeOrder(order, checkout, bagSellerType, brazeEvent, loyaltyTierStatus)
    }

    override suspend fun trackCheckoutStep(checkoutStep: String, signedInStatusUseCase: SignedInStatusUseCase) {
        checkoutAnalytics.trackCheckoutStep(checkoutStep, signedInStatusUseCase)
    }

    /**
     * storeInfoMap comes from toStoresInfo and keys each SimpleStoreInfo by a String; a lookup for
     * a missing key returns null.
     */
    data class CheckoutInfo(
        val checkout: Checkout,
        val storeInfoMap: Map<String, PickupType.SimpleStoreInfo>
    )
}
