package com.valvirex.bronga.domain.home.browse.shop.featured.model

/** One entry of a featured hotspot's menu: its shown name and the category it opens. */
data class Menu(
    val name: String?,
    val categoryId: String? = null
)
