package com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model

/** Recommended products: schemes (rows) of items. */
data class ProductRecommendations(val resonance: Resonance)

data class Resonance(val schemes: List<Scheme>, val pageid: String)

data class Scheme(val id: String, val name: String, val items: List<Item>)
