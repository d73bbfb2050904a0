package com.valvirex.bronga.presentation.home.browse.nativepromodrawer.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A promo drawer item as the drawer screens carry it. */
@Parcelize
data class DiscoverParcelable(
    val name: String?,
    val image: String?,
    val accessibilityAltText: String?,
    val dimensions: List<DimensionParcelable>?,
    val link: String?,
    val hotspots: List<HotspotParcelable> = emptyList(),
) : Parcelable

@Parcelize
data class DimensionParcelable(val width: Int, val height: Int) : Parcelable

/** A tappable area of a drawer image, as the drawer screens carry it (see Hotspot). */
@Parcelize
data class HotspotParcelable(
    val x1: Double,
    val y1: Double,
    val x2: Double,
    val y2: Double,
    val type: String?,
    val name: String?,
    val menu: String?,
    val url: String?,
    val isExternalLink: Boolean,
    val description: String?,
    val categoryId: String?,
    val productId: String?,
    val trackingId: String?,
    val accessibilityAltText: String?,
) : Parcelable
