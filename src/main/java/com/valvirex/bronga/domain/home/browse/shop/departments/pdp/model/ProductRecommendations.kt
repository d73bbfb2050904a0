package com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model

/** Product recommendations of one page: its recommendation schemes (carousels). */
data class ProductRecommendations(
    val resonance: Resonance
)

/** The schemes recommended for the page [pageid]. */
data class Resonance(
    val schemes: List<Scheme>,
    val pageid: String = ""
)

/** One recommendation carousel: scheme id, title and its products. */
data class Scheme(
    val id: String,
    val name: String,
    val items: List<Item>
) {
    /** The carousel's title as shown above it. */
    val boxTitle: String get() = name
}
