package com.valvirex.bronga.domain.home.buy.checkout.paypal.model

/** How the PayPal button shows at checkout. */
sealed class PayPalButtonState {
    object ShowEnabledPayPalButton : PayPalButtonState()
    object ShowDisabledPayPalButton : PayPalButtonState()
    object HidePayPalButton : PayPalButtonState()
}
