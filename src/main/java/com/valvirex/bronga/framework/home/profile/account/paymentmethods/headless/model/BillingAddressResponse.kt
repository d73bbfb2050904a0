package com.valvirex.bronga.framework.home.profile.account.paymentmethods.headless.model

import com.google.gson.annotations.SerializedName as JsonName

data class BillingAddressResponse(
    val id: String? = "",
    @JsonName("first_name")
    val firstName: String,
    @JsonName("last_name")
    val lastName: String,
    @JsonName("address_line_1")
    val addressLine1: String,
    @JsonName("address_line_2")
    val addressLine2: String?,
    val city: String,
    val state: String?,
    @JsonName("zip_code")
    val zipCode: String,
    @JsonName("country_code")
    val countryCode: String?,
    @JsonName("day_phone")
    val phone: String,
    @JsonName("address_verified_status")
    val addressVerifiedStatus: String
)
