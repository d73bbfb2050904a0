package com.valvirex.bronga.presentation.home.buy.checkout.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the checkout's analytics say of the bag's products: their ids, page types and prices. */
@Parcelize
data class CheckoutAnalyticsInfoParcelable(
    val productCCIdApp: List<String> = emptyList(),
    val productPageType: List<String> = emptyList(),
    val details: List<CheckoutAnalyticsDetailParcelable> = emptyList(),
) : Parcelable
