package com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model

/** The tile a recommendations row may show before its products: a title over an image. */
data class SpecialProductTile(
    val title: String = "",
    val imageUrl: String = ""
)
