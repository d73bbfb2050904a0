package com.valvirex.bronga.framework.home.profile.account.paymentmethods.headless.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field except billingAddress is nullable; a billing address must always be supplied.
 */
data class CreditCardUpdateRequestBody(
    @JsonName("expiration_month")
    val expirationMonth: String?,
    @JsonName("expiration_year")
    val expirationYear: String?,
    @JsonName("temporary")
    val temporary: Boolean?,
    @JsonName("cvv_validated")
    val cvvValidated: Boolean?,
    @JsonName("default_card")
    val defaultCard: Boolean?,
    @JsonName("billing_address")
    val billingAddress: BillingAddressRequestBody
)
