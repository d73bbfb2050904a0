/*
 * Posts the state the checkout screens open with, through one LiveData. startCheckout first posts
 * Loading. It then reads the first checkout the use case emits and posts either Ready, built by
 * ready(), or Error through fail(), which also records a monitoring event. selectShippingMethod
 * changes the shipping method on the IO dispatcher and, on success, starts the launch over, so
 * observers see Loading twice on that path. In ready(), the three optional lookups run one after
 * another, and a throw in any of them does not stop the launch.
 */
package promocodes

import accelerated.review.UpsUseCase
import afterpay.AfterpayCopyUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.domain.BillingInfoUseCase
import app.checkout.mapping.BagTypeParcelableMapper
import app.checkout.mapping.CheckoutParcelableMapper
import app.savings.SavingCalculatorUseCase
import com.valvirex.bronga.domain.home.buy.cart.GetCardMemberExclusiveItemsUseCase
import com.valvirex.bronga.domain.home.buy.cart.GetConversionListUseCase
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.model.BagType
import com.valvirex.bronga.domain.home.buy.model.MyBagModel
import com.valvirex.bronga.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.bronga.domain.home.shared.rewards.model.ConversionListItems
import com.valvirex.bronga.presentation.home.buy.checkout.model.AfterpayCopyStateParcelable
import com.valvirex.bronga.presentation.home.buy.checkout.model.BagTypeParcelable
import com.valvirex.bronga.presentation.home.buy.checkout.model.CheckoutParcelable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import monitoring.NewRelicClient
import newrelicevents.NewRelicEvent
import result.ApiError
import result.Failure
import result.Success
import shippinginfo.ShippingInfoUseCase
import checkoutusecase.GetCheckoutUseCase

/**
 * Gets the bag ready for checkout: reads the session's checkout and gathers what the checkout screens
 * open with (the promo codes applied, points conversion, card savings, the Afterpay line, card-member
 * exclusive items, whether UPS access points are offered), in their bundle forms.
 */
class PromoCodesViewModel(
    private val afterpayCopyUseCase: AfterpayCopyUseCase,
    private val getCheckoutUseCase: GetCheckoutUseCase,
    private val shippingInfoUseCase: ShippingInfoUseCase,
    private val billingInfoUseCase: BillingInfoUseCase,
    private val getConversionListUseCase: GetConversionListUseCase,
    private val savingCalculatorUseCase: SavingCalculatorUseCase,
    private val checkoutParcelableMapper: CheckoutParcelableMapper,
    private val bagTypeParcelableMapper: BagTypeParcelableMapper,
    private val newRelicClient: NewRelicClient,
    private val getCardMemberExclusiveItemsUseCase: GetCardMemberExclusiveItemsUseCase,
    private val upsUseCase: UpsUseCase,
) : ViewModel() {

    /**
     * Observers see Loading first and then exactly one of Ready or Error for each launch.
     */
    sealed class CheckoutLaunchState {
        data object Loading : CheckoutLaunchState()

        /**
         * pointsConversion and cardSavings are null when their lookups threw.
         * cardMemberExclusiveItemIds is empty in that case, so a Ready can still come without
         * them.
         */
        data class Ready(
            val checkout: CheckoutParcelable,
            val bagType: BagTypeParcelable,
            val promoCodes: List<String>,
            val afterpayCopyState: AfterpayCopyStateParcelable,
            val pointsConversion: ConversionListItems?,
            val cardSavings: MyBagModel.CardPromo?,
            val cardMemberExclusiveItemIds: Set<String>,
            val isUpsEnabled: Boolean,
        ) : CheckoutLaunchState()

        /**
         * Carries the error of whichever step failed: the checkout read or the shipping method
         * change.
         */
        data class Error(val error: ApiError) : CheckoutLaunchState()
    }

    /**
     * Only this class writes to it, always through value inside viewModelScope coroutines on the
     * main dispatcher. Observers get the read-only view below.
     */
    private val _state = MutableLiveData<CheckoutLaunchState>()
    val state: LiveData<CheckoutLaunchState> get() = _state

    /** Reads the checkout of the session's bag and, once it answers, everything checkout opens with. */
    fun startCheckout(bagType: BagType) {
        // Each call starts its own coroutine and nothing cancels an earlier one. Two quick calls
        // can therefore post their results in either order.
        viewModelScope.launch {
            _state.value = CheckoutLaunchState.Loading
            // first() takes one emission and stops collecting. Later changes to the checkout reach
            // the state only through another startCheckout call.
            when (val result = getCheckoutUseCase.getCheckout().first()) {
                is Success -> _state.value = ready(result.value, bagType)
                is Failure -> fail(result.error)
            }
        }
    }

    /** Chooses the shipping method [id] on the checkout, then reads the checkout again. */
    fun selectShippingMethod(id: String, bagType: BagType) {
        // On success this calls startCheckout, which launches a second coroutine. That coroutine
        // posts Loading again before it rereads the checkout.
        viewModelScope.launch {
            _state.value = CheckoutLaunchState.Loading
            // The selection runs on IO. If it fails, the checkout is not reread and the last Ready
            // is replaced by Error.
            when (val result = withContext(Dispatchers.IO) { shippingInfoUseCase.selectShippingMethod(id) }) {
                is Success -> startCheckout(bagType)
                is Failure -> fail(result.error)
            }
        }
    }

    /**
     * The three lookups run in sequence, so the time to Ready is the sum of their times. The
     * mapping, Afterpay and UPS calls below are not wrapped in runCatching.
     */
    private suspend fun ready(checkout: Checkout, bagType: BagType): CheckoutLaunchState.Ready {
        // Any exception from the lookup becomes null instead of failing the launch.
        val conversion = runCatching { getConversionListUseCase.getConversionListResponse(checkout) }.getOrNull()
        // Only this lookup is moved to IO. A throw becomes null cardSavings.
        val cardSavings = runCatching { withContext(Dispatchers.IO) { savingCalculatorUseCase.getCardSavings() } }.getOrNull()
        // A throw becomes an empty set, so the exclusive-item check matches no item.
        val exclusiveIds = runCatching { getCardMemberExclusiveItemsUseCase.getItemIds() }.getOrDefault(emptySet())
        // For promo codes, null or blank adjustment codes are dropped and repeats are kept once,
        // in their first order. For example, codes "SAVE10", null, " ", "SAVE10" give ["SAVE10"].
        return CheckoutLaunchState.Ready(
            checkout = checkoutParcelableMapper.toCheckoutParcelable(checkout),
            bagType = bagTypeParcelableMapper.toBagTypeParcelable(bagType),
            promoCodes = checkout.adjustments.mapNotNull { it.code?.takeIf(String::isNotBlank) }.distinct(),
            afterpayCopyState = afterpayCopyUseCase.getAfterpayCopyState(checkout.orderSummary.total).toParcelable(),
            pointsConversion = conversion,
            cardSavings = cardSavings,
            cardMemberExclusiveItemIds = exclusiveIds,
            isUpsEnabled = upsUseCase.isUpsEnabled(checkout),
        )
    }

    /**
     * The event is recorded before Error is posted. Both happen on the same coroutine.
     */
    private fun fail(error: ApiError) {
        newRelicClient.recordEvent(CheckoutLaunchFailed(error))
        _state.value = CheckoutLaunchState.Error(error)
    }

    /**
     * Keeps the threshold or the installment that the parcelable needs. Every other Afterpay
     * state, including ones added later, becomes the hide variant.
     */
    private fun AfterpayCopyState.toParcelable(): AfterpayCopyStateParcelable = when (this) {
        is AfterpayCopyState.AfterpayCopyBelowThreshold ->
            AfterpayCopyStateParcelable.AfterpayCopyBelowThresholdParcelable(minThreshold)
        is AfterpayCopyState.AfterpayCopyBetweenThreshold ->
            AfterpayCopyStateParcelable.AfterpayCopyBetweenThresholdParcelable(installment)
        else -> AfterpayCopyStateParcelable.HideAfterpayCopyParcelable
    }

    /**
     * Sent under the "CheckoutLaunch" name, with the error's code and message taken when the event
     * is built.
     */
    private class CheckoutLaunchFailed(error: ApiError) : NewRelicEvent("CheckoutLaunch") {
        override val attributes: Map<String, Any?> =
            mapOf("state" to "failed", "code" to error.errorCode(), "message" to error.errorMessage())
    }
}
