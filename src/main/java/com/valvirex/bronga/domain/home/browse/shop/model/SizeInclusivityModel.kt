package com.valvirex.bronga.domain.home.browse.shop.model

/**
 * A size-inclusivity entry of a category's feed: an image tile or a carousel of model fits
 * ([modelFitSizeList]), each one linking to a category, a deep link or a web address.
 */
data class SizeInclusivityModel(
    val name: String? = null,
    val type: String? = null,
    val image: String? = null,
    val accessibilityAltText: String? = null,
    val linkType: LinkType? = null,
    val categoryId: String? = null,
    val deeplink: String? = null,
    val url: String? = null,
    val modelFitSizeList: List<SizeInclusivityModel>? = null,
)
