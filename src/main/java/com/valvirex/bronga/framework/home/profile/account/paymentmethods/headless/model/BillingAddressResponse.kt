/*
 * Holds a billing address as Gson reads it from JSON. Each SerializedName maps a snake_case key
 * onto a camelCase property, and city and state are matched by their own names.
 */
package com.valvirex.bronga.framework.home.profile.account.paymentmethods.headless.model

import com.google.gson.annotations.SerializedName

/**
 * Only id has a default, so the class has no no-argument constructor. Gson then builds instances
 * without running the constructor, which means a key missing from the JSON leaves its property
 * null even when the property's type is non-null.
 */
data class BillingAddressResponse(
    val id: String? = "",
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("address_line_1")
    val addressLine1: String,
    @SerializedName("address_line_2")
    val addressLine2: String?,
    val city: String,
    val state: String?,
    @SerializedName("zip_code")
    val zipCode: String,
    @SerializedName("country_code")
    val countryCode: String?,
    @SerializedName("day_phone")
    val phone: String,
    @SerializedName("address_verified_status")
    val addressVerifiedStatus: String
)
