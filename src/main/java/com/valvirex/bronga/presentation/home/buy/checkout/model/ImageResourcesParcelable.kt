package com.valvirex.bronga.presentation.home.buy.checkout.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A product's images (url and usage), carried between screens. */
@Parcelize
data class ImageResourcesParcelable(val zero: List<ImageResourceViewEntity>) : Parcelable

@Parcelize
data class ImageResourceViewEntity(val url: String, val usage: String) : Parcelable

/** A product's brand: id and short name. */
@Parcelize
data class BrandParcelable(val id: String, val abbrName: String) : Parcelable
