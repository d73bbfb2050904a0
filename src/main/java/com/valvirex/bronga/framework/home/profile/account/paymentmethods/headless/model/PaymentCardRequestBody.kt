/*
 * Describes a payment card as a request body, pairing card details with a
 * BillingAddressRequestBody. Gson writes each property under the key given in its SerializedName.
 */
package com.valvirex.bronga.framework.home.profile.account.paymentmethods.headless.model

import com.google.gson.annotations.SerializedName

/**
 * Only id, lastFourDigits and billingAddress must be non-null. idType defaults to VAULT, and
 * cardNumber and cardBrand default to null, so a caller that leaves them out sends no card_number
 * or card_brand key under Gson's default null handling.
 */
data class PaymentCardRequestBody(
    val id: String,
    @SerializedName("id_type")
    val idType: String = "VAULT",
    @SerializedName("last_four_digits")
    val lastFourDigits: String,
    @SerializedName("card_number")
    val cardNumber: String? = null,
    @SerializedName("type")
    val cardType: String?,
    @SerializedName("card_brand")
    val cardBrand: String? = null,
    @SerializedName("expiration_year")
    val expirationYear: String?,
    @SerializedName("expiration_month")
    val expirationMonth: String?,
    @SerializedName("default_card")
    val defaultCard: Boolean?,
    @SerializedName("billing_address")
    val billingAddress: BillingAddressRequestBody
)
