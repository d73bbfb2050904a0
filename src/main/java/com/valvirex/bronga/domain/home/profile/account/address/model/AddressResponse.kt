/*
 * Holds one address with its owner's name and day phone as immutable values.
 */
package com.valvirex.bronga.domain.home.profile.account.address.model

/**
 * The four nullable fields default to null, so callers may leave them out; every other field must
 * be given.
 */
data class AddressResponse(
    val address_id: String,
    val first_name: String,
    val last_name: String,
    val address_line_1: String,
    val address_line_2: String,
    val city: String,
    val state: String,
    val country_code: String? = null,
    val zip_code: String,
    val address_verified_status: String? = null,
    val dpv_code: String? = null,
    val default_address: Boolean? = null,
    val day_phone: String
)
