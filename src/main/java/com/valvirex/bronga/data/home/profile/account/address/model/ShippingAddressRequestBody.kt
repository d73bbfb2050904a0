/*
 * Holds a shipping address as eleven non-null String fields in snake_case; none has a default, so
 * every field must be given on construction.
 */
package com.valvirex.bronga.data.home.profile.account.address.model

data class ShippingAddressRequestBody(
    val first_name: String,
    val last_name: String,
    val address_line_1: String,
    val address_line_2: String,
    val address_type: String,
    val city: String,
    val state: String,
    val country_code: String,
    val zip_code: String,
    val address_verified_status: String,
    val day_phone: String
)
