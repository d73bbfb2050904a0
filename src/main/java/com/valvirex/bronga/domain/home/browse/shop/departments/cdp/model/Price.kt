package com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model

/** One formatted price text and the style it is drawn in. */
data class Price(
    val value: String,
    val style: PriceStyle
)
