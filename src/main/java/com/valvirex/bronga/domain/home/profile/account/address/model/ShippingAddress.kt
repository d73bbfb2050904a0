/*
 * A saved shipping address with id, recipient and phone; only addressLine2 and the verification
 * status may be null.
 */
package com.valvirex.bronga.domain.home.profile.account.address.model

data class ShippingAddress(
    val addressId: String,
    val firstName: String,
    val lastName: String,
    val addressLine1: String,
    val addressLine2: String?,
    val city: String,
    val state: String,
    val zipCode: String,
    val dayPhone: String,
    val addressVerifiedStatus: String?
)
