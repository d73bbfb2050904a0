package com.valvirex.bronga.presentation.home.buy.checkout.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The rewards conversion tiers as they travel in a bundle to checkout. */
@Parcelize
data class PointsConversionItemListParcelable(val items: List<PointsConversionItemParcelable>) : Parcelable {
    @Parcelize
    data class PointsConversionItemParcelable(val points: Int, val amount: Double, val label: String? = null) : Parcelable
}
