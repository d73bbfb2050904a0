package com.valvirex.bronga.domain.home.browse.shop.featured.model

/**
 * The featured (home) content of the AMS navigation: the department tree and the promo drawer
 * items ("peldeTo"). Missing parts stay null.
 */
data class FeaturedModel(
    val navigation: List<NavigationNode>? = null,
    val peldeTo: List<Discover?>? = null,
)

/** A department of the navigation with its sub-departments. */
data class NavigationNode(
    val id: String = "",
    val name: String? = null,
    val image: String? = null,
    val productCount: Int? = null,
    val children: List<NavigationNode>? = null,
)

/** A promo drawer item: its name, image, alternative text, image sizes and link. */
data class Discover(
    val name: String? = null,
    val image: String? = null,
    val accessibilityAltText: String? = null,
    val dimensions: List<Dimension>? = null,
    val link: String? = null,
)

data class Dimension(val width: Int = 0, val height: Int = 0)
