package com.valvirex.bronga.framework.home.profile.account.paymentmethods.headless.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * idType is "VAULT" unless the caller passes another value; cardType is written under the JSON key
 * "type".
 */
data class PaymentCardRequestBody(
    val id: String,
    @JsonName("id_type")
    val idType: String = "VAULT",
    @JsonName("last_four_digits")
    val lastFourDigits: String,
    @JsonName("card_number")
    val cardNumber: String? = null,
    @JsonName("type")
    val cardType: String?,
    @JsonName("card_brand")
    val cardBrand: String? = null,
    @JsonName("expiration_year")
    val expirationYear: String?,
    @JsonName("expiration_month")
    val expirationMonth: String?,
    @JsonName("default_card")
    val defaultCard: Boolean?,
    @JsonName("billing_address")
    val billingAddress: BillingAddressRequestBody
)
