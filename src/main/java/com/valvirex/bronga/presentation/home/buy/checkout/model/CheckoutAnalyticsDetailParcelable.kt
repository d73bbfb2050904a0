package com.valvirex.bronga.presentation.home.buy.checkout.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A bag line's prices as checkout analytics reports them: list, sale and after discounts. */
@Parcelize
data class CheckoutAnalyticsDetailParcelable(
    val price: Double,
    val salePrice: Double,
    val discountedPrice: Double
) : Parcelable
