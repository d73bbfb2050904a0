package com.valvirex.bronga.domain.home.buy.checkout.review.model

import java.io.Serializable

/** An order the server has taken: its number and the status it was given. */
data class CheckoutPlaceOrder(
    val orderNumber: String,
    val status: String? = null,
) : Serializable
