package com.valvirex.bronga.domain.home.browse.shop.featured.model

/** Replaces a product's marketing flag label (and colour) for the listed audiences; none = everyone. */
data class MarketingFlagOverride(
    val originalMarketingFlagLabel: String? = null,
    val overrideMarketingFlagLabel: String? = null,
    val color: String? = null,
    val audiences: List<String> = emptyList(),
)
