package com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model

import java.io.Serializable

/** Recommended products of one page, grouped in schemes (one carousel each). */
data class ProductRecommendations(
    val resonance: Resonance
) : Serializable

/** The schemes recommended for the page [pageid]. */
data class Resonance(
    val schemes: List<Scheme>,
    val pageid: String = ""
) : Serializable

/** One recommendation carousel: scheme id, title and its products. */
data class Scheme(
    val id: String,
    val name: String,
    val items: List<Item>
) : Serializable {
    /** The carousel's title as shown above it. */
    val boxTitle: String get() = name
}
