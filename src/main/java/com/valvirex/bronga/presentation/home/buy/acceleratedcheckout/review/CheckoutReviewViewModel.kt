package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review

import accelerated.review.CardPromoUiMapper
import accelerated.review.DeliveryUiMapper
import accelerated.review.PromoCodeMapper
import accelerated.review.RedeemingStatusMessageUiMapper
import accelerated.review.SavingsCalculatorMapper
import accelerated.review.UpsUseCase
import account.AccountUseCase
import amscontent.AmsKeyValueLocalContentUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.BagAnalyticsTracker
import app.bag.flags.CheckoutFeatureFlags
import app.brand.BrandUseCase
import app.checkout.domain.BillingInfoUseCase
import app.core.HomeUseCaseProvider
import app.data.mapper.CartItemDataMapper
import checkoutmapper.CheckoutDataMapper
import com.valvirex.bronga.domain.home.shared.rewards.model.ConversionListItems
import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import app.ui.widget.AppConfig
import app.fraud.FraudInfoProvider
import app.savings.CardAcquisitionAmsUseCase
import app.savings.SavingCalculatorUseCase
import app.savings.SavingsCalculatorGate
import beltato.bridge.BeltatoApi
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.bronga.domain.home.buy.cart.GetCardMemberExclusiveItemsUseCase
import com.valvirex.bronga.domain.home.buy.checkout.CheckoutUPSMessagePreferenceUseCase
import com.valvirex.bronga.domain.home.buy.checkout.RedeemPointsUseCase
import com.valvirex.bronga.domain.home.buy.checkout.review.CheckoutPlaceOrderUseCase
import com.valvirex.bronga.domain.home.shared.account.store.model.PickupType
import com.valvirex.bronga.framework.preferences.impl.PersonalizationPreferences
import com.valvirex.bronga.framework.preferences.impl.PreferencesImpl
import com.valvirex.bronga.presentation.home.shared.CardApplyDataHelperImpl
import featureflags.FeatureFlagHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import monitoring.NewRelicClient
import result.ApiError
import result.Failure
import result.Success
import shippinginfo.ShippingInfoUseCase
import signin.SignedInStatusUseCase
import validator.CardValidator

/**
 * The checkout review: reads the bag's checkout summary (lines, promotions, gift cards, totals) and places
 * the order for it. A placed order empties the bag on the server, so the review is done once a number is in.
 * The order names the device by the fraud provider's blackbox. The arguments are those the review's
 * factory (CheckoutReviewViewModelFactory) hands over, in its order.
 */
class CheckoutReviewViewModel(
    private val checkoutPlaceOrderUseCase: CheckoutPlaceOrderUseCase,
    private val cardPromoUiMapper: CardPromoUiMapper,
    private val accountUseCase: AccountUseCase,
    private val shippingInfoUseCase: ShippingInfoUseCase,
    private val brandUseCase: BrandUseCase,
    private val fraudInfoProvider: FraudInfoProvider,
    private val featureFlagHelper: FeatureFlagHelper,
    private val preferences: PreferencesImpl,
    private val deliveryUiMapper: DeliveryUiMapper,
    private val redeemPointsUseCase: RedeemPointsUseCase,
    private val redeemingStatusMessageUiMapper: RedeemingStatusMessageUiMapper,
    private val promoCodeMapper: PromoCodeMapper,
    private val billingInfoUseCase: BillingInfoUseCase,
    private val checkoutFeatureFlags: CheckoutFeatureFlags,
    private val savingCalculatorUseCase: SavingCalculatorUseCase,
    private val walletFeatureFlagHelper: SavingsCalculatorGate,
    private val bagAnalyticsTracker: BagAnalyticsTracker,
    private val savingsCalculatorMapper: SavingsCalculatorMapper,
    private val amsKeyValueLocalContentUseCase: AmsKeyValueLocalContentUseCase,
    private val signedInStatusUseCase: SignedInStatusUseCase,
    private val cardAcquisitionAmsUseCase: CardAcquisitionAmsUseCase,
    private val getCardMemberExclusiveItemsUseCase: GetCardMemberExclusiveItemsUseCase,
    private val newRelicClient: NewRelicClient,
    private val cardApplyDataHelper: CardApplyDataHelperImpl,
    private val personalizationPreferences: PersonalizationPreferences,
    private val cardValidator: CardValidator,
    private val checkoutUPSMessagePreferenceUseCase: CheckoutUPSMessagePreferenceUseCase,
    private val upsUseCase: UpsUseCase,
    private val beltatoSdk: BeltatoApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    data class ReviewState(
        val loading: Boolean = false,
        val checkout: CheckoutResponse? = null,
        val error: String? = null,
        val cvvError: Boolean = false,
        val orderNumber: String? = null,
        val signedIn: Boolean = false,
        /** The stores the checkout's pickup lines are sent to, by id. */
        val stores: Map<String, PickupType.SimpleStoreInfo> = emptyMap(),
        /** A signed-in shopper's wallet (their active points) and the points conversions the order can take. */
        val wallet: Wallet? = null,
        val conversions: ConversionListItems = ConversionListItems(),
    ) {
        val giftCardsApplied: Double get() = checkout?.giftCards?.sumOf { it.applied } ?: 0.0

        /** An order goes out once, for a loaded checkout with lines, with nothing in flight. */
        val canPlaceOrder: Boolean
            get() = !loading && orderNumber == null && checkout?.items?.isNotEmpty() == true
    }

    private val _state = MutableLiveData(ReviewState())
    val state: LiveData<ReviewState> get() = _state

    private val current: ReviewState get() = _state.value ?: ReviewState()

    init {
        fraudInfoProvider.init()
    }

    /** The promotion line of the summary (codes and what they take off); empty when nothing is off. */
    fun promoLine(checkout: CheckoutResponse): String = promoCodeMapper.map(checkout.promoCodes, checkout.discount)

    fun load() {
        _state.value = current.copy(loading = true, error = null)
        viewModelScope.launch {
            val result = withContext(ioDispatcher) { checkoutPlaceOrderUseCase.getCheckout() }
            val signedIn = withContext(ioDispatcher) { signedInStatusUseCase.isSignedIn() }
            val stores = (result as? Success)?.let { withContext(ioDispatcher) { pickupStores(it.value) } }.orEmpty()
            val wallet = if (signedIn && result is Success) withContext(ioDispatcher) { runCatching { HomeUseCaseProvider.walletUseCase.getWallet() }.getOrNull() } else null
            // The conversions of the wallet's points within what the order still costs, as my rewards reads them.
            val conversions = (result as? Success)?.takeIf { wallet != null }?.let {
                withContext(ioDispatcher) { runCatching { HomeUseCaseProvider.getConversionListUseCase.getConversionListResponse(CheckoutDataMapper(CartItemDataMapper()).map(it.value)) }.getOrNull() }
            }
            _state.value = when (result) {
                is Success -> current.copy(loading = false, checkout = result.value, signedIn = signedIn, stores = stores, wallet = wallet, conversions = conversions ?: ConversionListItems())
                is Failure -> current.copy(loading = false, error = messageOf(result.error))
            }
        }
    }

    /** The stores the checkout's pickup lines name, among the stores searched and the brand's preferred store. */
    private suspend fun pickupStores(checkout: CheckoutResponse): Map<String, PickupType.SimpleStoreInfo> {
        val nodes = checkout.items.mapNotNull { it.shipToNode }.distinct().ifEmpty { return emptyMap() }
        val stores = HomeUseCaseProvider.getStoreSelectionUseCase
        val preferred = runCatching { stores.getSelectedStore(AppConfig.getInstance().getBrandCode()) }.getOrNull()
        val found = runCatching { stores.getCachedStoresById(nodes) }.getOrNull().orEmpty() + listOfNotNull(preferred).associateBy { it.id.toString() }
        return found.filterKeys { it in nodes }.mapValues { (id, store) -> PickupType.SimpleStoreInfo(id, store.storeName, store.address) }
    }

    /** Chooses the shipping method [id]; the summary comes back with its price in the total. */
    fun selectShippingMethod(id: String) {
        if (current.loading || current.orderNumber != null) return
        if (current.checkout?.shippingMethods?.firstOrNull { it.selected }?.id == id) return
        _state.value = current.copy(loading = true, error = null)
        viewModelScope.launch {
            val result = withContext(ioDispatcher) { shippingInfoUseCase.selectShippingMethod(id) }
            _state.value = when (result) {
                is Success -> current.copy(loading = false, checkout = result.value)
                is Failure -> current.copy(loading = false, error = messageOf(result.error))
            }
        }
    }

    /** Redeems [points] against the order, or ([redeem] false) takes the points redeemed off; the review then reads the checkout again. */
    fun redeemPoints(points: PointsConversionItem, redeem: Boolean) {
        if (current.loading || current.orderNumber != null) return
        _state.value = current.copy(loading = true, error = null)
        viewModelScope.launch {
            when (val result = (if (redeem) redeemPointsUseCase.redeemPoints(points.points) else redeemPointsUseCase.removePoints()).first()) {
                is Success -> load()
                is Failure -> _state.value = current.copy(loading = false, error = messageOf(result.error))
            }
        }
    }

    /** [cvv] is optional (a saved card may need none); when given it must be 3 or 4 digits. */
    fun placeOrder(cvv: String? = null) {
        val code = cvv?.trim()?.takeIf { it.isNotEmpty() }
        if (code != null && !isValidCvv(code)) {
            _state.value = current.copy(cvvError = true)
            return
        }
        if (!current.canPlaceOrder) return
        _state.value = current.copy(loading = true, error = null, cvvError = false)
        viewModelScope.launch {
            val result = withContext(ioDispatcher) {
                checkoutPlaceOrderUseCase.placeOrder(code, fraudInfoProvider.getBlackbox2())
            }
            _state.value = when (result) {
                is Success -> current.copy(loading = false, orderNumber = result.value.orderNumber)
                is Failure -> current.copy(loading = false, error = messageOf(result.error))
            }
        }
    }

    private fun messageOf(error: ApiError): String = error.message ?: "Something went wrong (${error.code})"

    companion object {
        private val CVV = Regex("\\d{3,4}")

        fun isValidCvv(cvv: String): Boolean = CVV.matches(cvv)
    }
}
