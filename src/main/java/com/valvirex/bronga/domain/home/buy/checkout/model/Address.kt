package com.valvirex.bronga.domain.home.buy.checkout.model

import java.io.Serializable

/** An address as checkout sends it. */
data class Address(
    val firstName: String,
    val lastName: String,
    val street1: String,
    val street2: String,
    val city: String,
    val state: String,
    val country: String,
    val zip: String,
    val phone: String
) : Serializable
