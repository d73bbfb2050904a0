package com.valvirex.bronga.domain.home.browse.search.model

import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Badge

/**
 * One colour of a listed product as its swatch shows it: its images (regular, large and the hi-res sets, pictureIds), prices,
 * name, percentage off, marketing flags and badges. isSelected is view state kept outside the
 * constructor, so two entries of the same colour compare equal whether selected or not.
 */
data class ColorModel(
    val id: String = "",
    val shortDescription: String? = null,
    val swatchImageUrl: String? = null,
    val productImageUrl: List<ImagesModel> = emptyList(),
    val productLargeImageUrl: List<ImagesModel> = emptyList(),
    val pictureIds: List<List<String>> = emptyList(),
    val effectivePrice: Double = 0.0,
    val regularPrice: Double = 0.0,
    val percentageOff: Double = 0.0,
    val nameFromColors: String = "",
    val ccLevelMarketingFlags: List<MarketingFlagModel> = emptyList(),
    val marketingFlagsFromColors: List<String> = emptyList(),
    val badges: List<Badge> = emptyList(),
) {
    var isSelected: Boolean = false
}

/** A marketing flag of a colour (e.g. "New arrival"): its text. */
data class MarketingFlagModel(val content: String? = null)
