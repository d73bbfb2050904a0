package com.valvirex.bronga.domain.home.browse.shop.featured.model

/** A tappable area of a featured image; coordinates are percentages of the image size. */
data class Hotspot(
    val coordinates: Coordinates = Coordinates(),
    val type: String? = null,
    val name: String? = null,
    val menu: String? = null,
    val url: String? = null,
    val isExternalLink: Boolean = false,
    val description: String? = null,
    val categoryId: String? = null,
    val productId: String? = null,
    val trackingId: String? = null,
    val accessibilityAltText: String? = null,
) {
    data class Coordinates(val x1: Double = 0.0, val y1: Double = 0.0, val x2: Double = 0.0, val y2: Double = 0.0)
}

/** Pixel size and offsets of a hotspot view laid over its image. */
data class HotspotMeasures(val width: Int, val height: Int, val startMargin: Int, val bottomMargin: Int)
