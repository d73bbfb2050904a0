package com.valvirex.bronga.presentation.home.buy.checkout.payment.mode

/** How the order is paid: the presenters are chosen by it. */
enum class PaymentMode {
    CARD,
    GIFT_CARD,
    PAYPAL,
    AFTERPAY,
}
