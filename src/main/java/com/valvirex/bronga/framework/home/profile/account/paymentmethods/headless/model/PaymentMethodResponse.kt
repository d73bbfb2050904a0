package com.valvirex.bronga.framework.home.profile.account.paymentmethods.headless.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Field names follow the JSON keys. Brand, expiry, cvv and default flags may be absent, but the
 * billing address is required.
 */
data class PaymentMethodResponse(
    val id: String,
    @JsonKey("id_type") val idType: String,
    @JsonKey("last_four_digits") val lastFourDigits: String,
    @JsonKey("type") val cardType: String,
    @JsonKey("card_brand") val cardBrand: String?,
    @JsonKey("expiration_year") val expirationYear: String?,
    @JsonKey("expiration_month") val expirationMonth: String?,
    @JsonKey("cvv_validated") val cvvValidated: Boolean?,
    @JsonKey("default_card") val defaultCard: Boolean?,
    @JsonKey("billing_address") val billingAddress: BillingAddressResponse
)
