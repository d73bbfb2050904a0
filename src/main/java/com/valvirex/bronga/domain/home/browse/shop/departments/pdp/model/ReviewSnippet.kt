package com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model

/** The reviews service's short answer for a product: its results carry the roll-up only. */
data class ReviewSnippet(
    val results: List<ReviewResult>? = null,
)
