package com.valvirex.bronga.domain.home.buy.checkout.model

/** A card entered at checkout, as far as the app keeps it: token, masked number and expiry. */
data class CheckoutCard(
    val cardToken: String,
    val isCreditCardValid: Boolean,
    val maskedCardNumber: String?,
    val lastFourDigits: String,
    val cardTypeDrawable: String?,
    val expirationDate: String,
)
