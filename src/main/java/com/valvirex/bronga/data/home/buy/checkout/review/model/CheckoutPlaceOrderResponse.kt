/*
 * Order answer with an order number and a status, both defaulting to null.
 */
package com.valvirex.bronga.data.home.buy.checkout.review.model

data class CheckoutPlaceOrderResponse(
    val orderNumber: String? = null,
    val status: String? = null
)
