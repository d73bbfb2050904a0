package com.valvirex.bronga.presentation.home.profile.account.myorders.details.model

import android.os.Parcelable
import com.valvirex.bronga.presentation.home.profile.account.myorders.tracking.model.MyOrderDetailGroupedStatusProductParcelable
import kotlinx.parcelize.Parcelize

/** The lines of an order sharing one status (a shipment or a pickup), carried between screens. */
@Parcelize
data class MyOrderDetailGroupParcelable(
    val status: String?,
    val statusDescription: String,
    val pickupStoreName: String?,
    val shipmentMethod: String?,
    val trackingNumber: String?,
    val trackingUrl: String?,
    val carrier: String?,
    val products: List<MyOrderDetailGroupedStatusProductParcelable>,
) : Parcelable
