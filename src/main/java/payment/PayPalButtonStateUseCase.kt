package payment

import checkoututils.CheckoutUtils
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.paypal.model.PayPalButtonState

/**
 * The PayPal button of a checkout: hidden when PayPal is switched off, the order isn't eligible or
 * a card-member exclusive item is in the bag; disabled while a line is on backorder.
 */
class PayPalButtonStateUseCase {
    fun getPayPalButtonState(
        checkout: Checkout,
        isPayPalEnabled: Boolean,
        hasBackorderItem: Boolean,
        hasCardMemberExclusiveItem: Boolean,
    ): PayPalButtonState = when {
        !isPayPalEnabled || hasCardMemberExclusiveItem || !CheckoutUtils.isPayPalEligible(checkout) -> PayPalButtonState.HidePayPalButton
        hasBackorderItem -> PayPalButtonState.ShowDisabledPayPalButton
        else -> PayPalButtonState.ShowEnabledPayPalButton
    }
}
