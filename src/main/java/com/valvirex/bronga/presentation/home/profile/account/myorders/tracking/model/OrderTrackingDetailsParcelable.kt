package com.valvirex.bronga.presentation.home.profile.account.myorders.tracking.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One shipment's tracking details, carried between screens. */
@Parcelize
data class OrderTrackingDetailsParcelable(
    val shippedItems: List<MyOrderDetailItemParcelable>?,
    val shippedDate: String?,
    val trackingNumber: String?,
    val trackingUrl: String?,
    val service: String?
) : Parcelable
