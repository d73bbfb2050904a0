package com.valvirex.bronga.domain.home.browse.shop.featured.model

/** A division (department tab) of the shop, with the category it opens. */
data class Division(
    val id: String = "",
    val name: String? = null,
    val categoryId: String? = null,
)
