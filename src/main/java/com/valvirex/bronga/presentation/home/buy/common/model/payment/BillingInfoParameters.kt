package com.valvirex.bronga.presentation.home.buy.common.model.payment

/** The card as the add-payment form gives it; [expirationDate] already in the checkout's form. */
data class BillingInfoParameters(
    val cardNumber: String = "",
    val expirationDate: String = "",
    val cvv: String = "",
)
