package com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model

/** A product's review summary: its average rating and how many reviews it has. */
data class ReviewSnippetResult(
    val productId: String,
    val rating: Double?,
    val reviewCount: Int?
)
