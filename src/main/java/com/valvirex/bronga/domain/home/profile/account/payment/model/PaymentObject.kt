package com.valvirex.bronga.domain.home.profile.account.payment.model

/** A card as the customer's wallet holds it; expirationDate reads "MM-YYYY". */
data class PaymentObject(
    val cardNumber: String? = null,
    val lastFour: String? = null,
    val billingAddress: BillingAddress,
    val cvvValidated: Boolean = false,
    val cardType: String? = null,
    val cardBrand: String? = null,
    val expirationDate: String = "",
    val defaultCard: Boolean = false,
    val temporary: Boolean = false
)
