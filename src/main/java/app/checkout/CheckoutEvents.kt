/*
 * Declares the checkout analytics calls a screen can make: error, page-view, rewards, code and
 * step tracking, navigation-error reporting, and order placement. Most are suspend functions and
 * must run from a coroutine, but reportNavigationError, trackCode and trackCodeError are plain
 * calls. The loyalty tier is nullable for page views and orders but required for error and rewards
 * tracking.
 */
package app.checkout

import com.braze.Braze
import com.valvirex.bronga.domain.home.buy.cart.BagSellerType
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.review.model.CheckoutPlaceOrder
import com.valvirex.bronga.domain.home.shared.rewards.model.RewardType
import signin.SignedInStatusUseCase
import result.ApiError

interface CheckoutEvents {
    suspend fun trackCheckoutError(screen: String, error: ApiError, rewardsType: RewardType?, loyaltyTierStatus: String)
    suspend fun trackPageView(
        pageName: String,
        productCCIdApp: List<String>,
        productPageType: List<String>,
        loyaltyTierStatus: String?
    )
    fun reportNavigationError(
        errorCode: String,
        errorMessage: String,
        navigationFrom: String
    )
    suspend fun trackScreenRewards(screen: String, rewardsType: RewardType?, loyaltyTierStatus: String)
    fun trackCode(code: String, screen: String)
    fun trackCodeError(code: String, errorCode: String, errorMessage: String?, screen: String)

    suspend fun placeOrder(
        order: CheckoutPlaceOrder,
        checkout: Checkout,
        bagSellerType: BagSellerType,
        brazeEvent: Braze?,
        loyaltyTierStatus: String?
    )
    suspend fun trackCheckoutStep(checkoutStep: String, signedInStatusUseCase: SignedInStatusUseCase)
}
