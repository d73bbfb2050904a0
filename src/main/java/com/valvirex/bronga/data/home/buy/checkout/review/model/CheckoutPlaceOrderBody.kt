/*
 * Request body holding the cvv and the order device id; either may be null.
 */
package com.valvirex.bronga.data.home.buy.checkout.review.model

data class CheckoutPlaceOrderBody(
    val cvv: String?,
    val orderDeviceId: String?
)
