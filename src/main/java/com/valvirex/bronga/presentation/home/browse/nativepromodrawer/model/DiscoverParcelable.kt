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
) : Parcelable

@Parcelize
data class DimensionParcelable(val width: Int, val height: Int) : Parcelable
