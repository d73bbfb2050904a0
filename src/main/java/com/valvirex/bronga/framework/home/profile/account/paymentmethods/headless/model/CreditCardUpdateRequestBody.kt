/*
 * Holds the fields written as JSON to change a stored card: expiry, flags and a
 * BillingAddressRequestBody, each under its snake_case key.
 */
package com.valvirex.bronga.framework.home.profile.account.paymentmethods.headless.model

import com.google.gson.annotations.SerializedName

/**
 * Every field except billingAddress is nullable. With Gson's default settings a null field is left
 * out of the JSON, so its key is not sent.
 */
data class CreditCardUpdateRequestBody(
    @SerializedName("expiration_month")
    val expirationMonth: String?,
    @SerializedName("expiration_year")
    val expirationYear: String?,
    @SerializedName("temporary")
    val temporary: Boolean?,
    @SerializedName("cvv_validated")
    val cvvValidated: Boolean?,
    @SerializedName("default_card")
    val defaultCard: Boolean?,
    @SerializedName("billing_address")
    val billingAddress: BillingAddressRequestBody
)
