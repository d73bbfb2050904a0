package com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model

import java.io.Serializable

/** Recommended products, grouped in schemes (one carousel each). */
data class ProductRecommendations(
    val resonance: Resonance
) : Serializable

data class Resonance(
    val schemes: List<Scheme>,
    val pageid: String
) : Serializable

data class Scheme(
    val id: String,
    val name: String,
    val items: List<Item>
) : Serializable
