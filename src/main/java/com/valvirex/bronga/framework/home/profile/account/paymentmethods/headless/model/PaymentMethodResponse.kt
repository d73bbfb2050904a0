/*
 * Describes one saved payment card as Gson parses it from JSON, with each snake_case key bound to
 * a property.
 */
package com.valvirex.bronga.framework.home.profile.account.paymentmethods.headless.model

import com.google.gson.annotations.SerializedName

/**
 * The key "type" fills cardType, and the nullable fields may be absent from the response.
 */
data class PaymentMethodResponse(
    val id: String,
    @SerializedName("id_type") val idType: String,
    @SerializedName("last_four_digits") val lastFourDigits: String,
    @SerializedName("type") val cardType: String,
    @SerializedName("card_brand") val cardBrand: String?,
    @SerializedName("expiration_year") val expirationYear: String?,
    @SerializedName("expiration_month") val expirationMonth: String?,
    @SerializedName("cvv_validated") val cvvValidated: Boolean?,
    @SerializedName("default_card") val defaultCard: Boolean?,
    @SerializedName("billing_address") val billingAddress: BillingAddressResponse
)
