package com.valvirex.bronga.domain.ams.model

/** An AMS page feed: the page's id and its modules in order. */
data class AmsPagesResponse(
    val id: String = "",
    val modules: List<AmsPageModule>? = null,
)

/** One module of a page feed (a hero, a promo, a product row...). */
data class AmsPageModule(
    val type: String = "",
    val title: String? = null,
    val image: String? = null,
    val link: String? = null,
)
