package com.valvirex.bronga.domain.home.profile.account.payment.model

data class PaymentMethod(
    val paymentObject: PaymentObject,
    val id: String? = null
)
