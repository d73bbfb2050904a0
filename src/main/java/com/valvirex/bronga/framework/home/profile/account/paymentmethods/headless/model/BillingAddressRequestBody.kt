/*
 * A billing address sent as a request body; Gson writes the annotated fields under their
 * snake_case names, and country goes out as country_code.
 */
package com.valvirex.bronga.framework.home.profile.account.paymentmethods.headless.model

import com.google.gson.annotations.SerializedName

/**
 * addressLine2, state and country may be null, and Gson leaves null fields out of the JSON by
 * default.
 */
data class BillingAddressRequestBody(
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("address_line_1") val addressLine1: String,
    @SerializedName("address_line_2") val addressLine2: String?,
    val city: String,
    val state: String?,
    @SerializedName("zip_code") val zipCode: String,
    @SerializedName("country_code") val country: String?,
    @SerializedName("day_phone") val phone: String
)
