package cartusecase

import com.valvirex.bronga.domain.home.buy.cart.model.CartData
import featureflags.SharedFeatureFlagsHelper

/** Whether the bag offers paying with PayPal: the flag is on and there is something to pay for. */
class PaypalBagButtonUseCase(private val sharedFeatureFlagsHelper: SharedFeatureFlagsHelper) {
    fun shouldShowButton(cartData: CartData?): Boolean =
        cartData != null && !cartData.isEmpty && sharedFeatureFlagsHelper.isPayPalEnabled()
}
