package com.valvirex.bronga.domain.home.buy.cart.model

/** What the shipping header tells: the bag's subtotal against the order amount that ships free (null: no offer). */
data class ShippingHeaderInfo(
    val subtotal: Double,
    val freeShippingThreshold: Double?,
) {
    /** What is still to add for free shipping; 0 once the bag reaches the threshold, null without an offer. */
    val amountToFreeShipping: Double?
        get() = freeShippingThreshold?.let { (it - subtotal).coerceAtLeast(0.0) }
}
