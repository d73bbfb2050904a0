package com.valvirex.bronga.domain.ams.model

import com.valvirex.bronga.domain.home.browse.search.model.ProductModel

/** An AMS page feed: the page's id and its modules in order. */
data class AmsPagesResponse(
    val id: String = "",
    val modules: List<AmsPageModule>? = null,
)

/** One module of a page feed (a hero, a promo, a product row...): a promo module names its promo, a product module its products. */
data class AmsPageModule(
    val type: String = "",
    val title: String? = null,
    val image: String? = null,
    val link: String? = null,
    val promo: AmsPagePromo? = null,
    val products: List<ProductModel>? = null,
)

/** The promotion a promo module shows: its title and text, and the code that applies it. */
data class AmsPagePromo(
    val id: String = "",
    val code: String? = null,
    val title: String? = null,
    val description: String? = null,
)
