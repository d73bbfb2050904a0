package com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model

/** The current price, the optional second (regular or max) price and how the two are joined. */
data class PriceRange(
    val current: Price,
    val regular: Price? = null,
    val separator: PriceSeparator? = null
)
