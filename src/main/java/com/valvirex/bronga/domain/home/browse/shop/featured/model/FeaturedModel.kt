package com.valvirex.bronga.domain.home.browse.shop.featured.model

/**
 * The featured (home) content of the AMS navigation: the department tree, the promo drawer
 * items ("peldeTo"), the feed's content items (discover), its key-value pairs, divisions,
 * audiences, marketing flag overrides and prominent promos. Missing parts stay null.
 */
data class FeaturedModel(
    val navigation: List<NavigationNode>? = null,
    val peldeTo: List<Discover?>? = null,
    val discover: List<Discover?> = emptyList(),
    val keyValuePairs: Map<String, String>? = null,
    val division: List<Division>? = null,
    val audiences: List<String>? = null,
    val marketingFlagOverride: List<MarketingFlagOverride>? = null,
    val promoProminence: List<PromoProminence?>? = null,
)

/** A department of the navigation with its sub-departments. */
data class NavigationNode(
    val id: String = "",
    val name: String? = null,
    val image: String? = null,
    val productCount: Int? = null,
    val children: List<NavigationNode>? = null,
)

/** A feed item or promo drawer item: its name, image, alternative text, image sizes and link; type and tags for feed items. */
data class Discover(
    val name: String? = null,
    val type: String? = null,
    val tags: List<String>? = null,
    val trackingId: String? = null,
    val image: String? = null,
    val accessibilityAltText: String? = null,
    val dimensions: List<Dimension>? = null,
    val link: String? = null,
    val categoryId: String? = null,
    val hotspots: List<Hotspot>? = null,
)

data class Dimension(val width: Int = 0, val height: Int = 0)
