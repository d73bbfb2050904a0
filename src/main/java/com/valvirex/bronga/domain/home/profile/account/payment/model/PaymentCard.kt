package com.valvirex.bronga.domain.home.profile.account.payment.model

/** A card the customer is adding; id is null until the server has stored it. */
data class PaymentCard(
    val id: String? = null,
    val paymentObject: PaymentObject
)
