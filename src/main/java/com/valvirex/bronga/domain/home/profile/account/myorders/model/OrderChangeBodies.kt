package com.valvirex.bronga.domain.home.profile.account.myorders.model

/** The new shipping address of an order. */
data class AddressChangeBody(
    val firstName: String,
    val lastName: String,
    val addressLine1: String,
    val addressLine2: String? = null,
    val city: String,
    val state: String,
    val zipCode: String,
    val phone: String? = null,
)

/** The lines to cancel in an order: product ids with the quantity to cancel. */
data class ItemCancelBody(
    val items: List<ItemCancellation>,
    val reason: String? = null,
)

data class ItemCancellation(val productId: String, val quantity: Int, val reason: String = "")
