/*
 * Turns checkout moments into named analytics events. Most methods hand keys and values to send,
 * which packs them into a private Event and calls track, while page views and the checkout view go
 * through trackScreen instead. Null values, such as a missing reward type or loyalty tier, stay in
 * the map as null. No state is kept between calls, so any order of calls works.
 */
package app.checkout

import analytics.AnalyticsEvent
import analytics.AnalyticsService
import com.braze.Braze
import com.valvirex.bronga.domain.home.buy.cart.BagSellerType
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.review.model.CheckoutPlaceOrder
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import com.valvirex.bronga.domain.home.shared.rewards.model.RewardType
import com.valvirex.bronga.presentation.home.buy.checkout.model.CheckoutAnalyticsInfoParcelable
import result.ApiError
import signin.SignedInStatusUseCase

/** The checkout's analytics events, sent through [analyticsService]. */
class CheckoutAnalytics(private val analyticsService: AnalyticsService) : CheckoutEvents {

    /**
     * Holds one event's name and properties; it is the only AnalyticsEvent this class builds.
     */
    private class Event(override val name: String, override val properties: Map<String, Any?>) : AnalyticsEvent

    /**
     * mapOf keeps the last value for a repeated key, so each call site lists every key only once.
     */
    private fun send(name: String, vararg properties: Pair<String, Any?>) =
        analyticsService.track(Event(name, mapOf(*properties)))

    override suspend fun trackCheckoutError(screen: String, error: ApiError, rewardsType: RewardType?, loyaltyTierStatus: String) =
        send("checkout_error", "screen" to screen, "error_code" to error.code, "error_message" to error.message,
            "reward_type" to rewardsType?.name, "loyalty_tier" to loyaltyTierStatus)

    /**
     * Lists are joined with commas, e.g. ["12", "34"] becomes "12,34" and an empty list becomes an
     * empty string.
     */
    override suspend fun trackPageView(pageName: String, productCCIdApp: List<String>, productPageType: List<String>, loyaltyTierStatus: String?) =
        analyticsService.trackScreen(Event(pageName, mapOf("product_ccid" to productCCIdApp.joinToString(","),
            "product_page_type" to productPageType.joinToString(","), "loyalty_tier" to loyaltyTierStatus)))

    override fun reportNavigationError(errorCode: String, errorMessage: String, navigationFrom: String) =
        send("checkout_navigation_error", "error_code" to errorCode, "error_message" to errorMessage, "from" to navigationFrom)

    /**
     * reward_type is the enum constant's name, or null when there is no reward type.
     */
    override suspend fun trackScreenRewards(screen: String, rewardsType: RewardType?, loyaltyTierStatus: String) =
        send("checkout_rewards", "screen" to screen, "reward_type" to rewardsType?.name, "loyalty_tier" to loyaltyTierStatus)

    override fun trackCode(code: String, screen: String) = send("checkout_code_applied", "code" to code, "screen" to screen)

    override fun trackCodeError(code: String, errorCode: String, errorMessage: String?, screen: String) =
        send("checkout_code_error", "code" to code, "error_code" to errorCode, "error_message" to errorMessage, "screen" to screen)

    /**
     * items is null, not zero, when the checkout has no cart item list.
     */
    override suspend fun placeOrder(order: CheckoutPlaceOrder, checkout: Checkout, bagSellerType: BagSellerType, brazeEvent: Braze?, loyaltyTierStatus: String?) =
        send("checkout_order_placed", "order_number" to order.orderNumber, "total" to checkout.orderSummary.total,
            "items" to checkout.cartItems?.size, "seller_type" to bagSellerType.name, "loyalty_tier" to loyaltyTierStatus)

    /**
     * signed_in is true only for AuthenticatedStatus; every other status is reported as false. The
     * status is read again on each call.
     */
    override suspend fun trackCheckoutStep(checkoutStep: String, signedInStatusUseCase: SignedInStatusUseCase) =
        send("checkout_step", "step" to checkoutStep,
            "signed_in" to (signedInStatusUseCase.getSignedInStatus() == AccountLoggedStatus.AuthenticatedStatus))

    /** The checkout screen was shown for [checkout], with the bag's products in [analyticsInfo]. */
    fun trackCheckoutView(checkout: Checkout, analyticsInfo: CheckoutAnalyticsInfoParcelable) =
        analyticsService.trackScreen(Event("checkout", mapOf("product_ccid" to analyticsInfo.productCCIdApp.joinToString(","),
            "product_page_type" to analyticsInfo.productPageType.joinToString(","), "total" to checkout.orderSummary.total,
            "items" to checkout.cartItems?.size)))

    /** Records whether the shopper reached the checkout signed in. */
    suspend fun verifySignedInStatus(signedInStatusUseCase: SignedInStatusUseCase) =
        send("checkout_signed_in_status",
            "signed_in" to (signedInStatusUseCase.getSignedInStatus() == AccountLoggedStatus.AuthenticatedStatus))

    /** Starts a new PayPal attempt's tracking; these events keep nothing between attempts. */
    fun reset() = Unit
}
