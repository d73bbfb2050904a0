package com.valvirex.bronga.domain.home.buy.checkout.model

import java.io.Serializable

/** The person who picks up an order; phone is optional. */
data class Person(
    val firstName: String?,
    val lastName: String?,
    val phone: String? = null,
) : Serializable
