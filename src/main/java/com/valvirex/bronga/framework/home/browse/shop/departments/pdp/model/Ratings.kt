package com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model

/** A star rating given alone (before or without the written review). */
data class Ratings(
    val rating: Int,
)
