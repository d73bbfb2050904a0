package com.valvirex.bronga.domain.home.buy.checkout.model

/** An address in the UPS request's names. */
data class AddressUPS(
    val firstname: String,
    val lastname: String,
    val street1: String,
    val street2: String,
    val city: String,
    val region: String,
    val postalCode: String,
    val phone: String,
)
