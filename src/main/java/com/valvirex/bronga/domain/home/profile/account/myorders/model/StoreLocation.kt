package com.valvirex.bronga.domain.home.profile.account.myorders.model

/** The store an in-store order was bought at or is picked up from. */
data class StoreLocation(
    val name: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zipCode: String? = null,
)
