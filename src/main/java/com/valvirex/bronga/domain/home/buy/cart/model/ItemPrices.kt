package com.valvirex.bronga.domain.home.buy.cart.model

import java.io.Serializable

/** A bag line's prices: regular for one piece and for the line, and the line's discounted total when it has one. */
data class ItemPrices(
    val eachRegularPrice: Double,
    val totalRegularPrice: Double,
    val totalDiscountedPrice: Double?,
) : Serializable
