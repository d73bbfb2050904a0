package com.valvirex.bronga.domain.home.profile.account.payment.model

import payment.CheckoutPaymentMethod

data class PaymentMethod(
    val paymentObject: PaymentObject,
    val id: String? = null
) {
    /** The card this method pays with; its type is "" when the wallet gives none. */
    fun buildCardPayment(): CheckoutPaymentMethod.Card =
        CheckoutPaymentMethod.Card(id, paymentObject.cardType.orEmpty(), paymentObject.lastFour.orEmpty(), paymentObject.cardBrand)
}
