package com.valvirex.bronga.domain.home.profile.account.myorders.model

/** One shipment of an order as the tracking screen shows it: its items, ship date, tracking number/link and carrier service. */
data class OrderTrackingDetails(
    val shippedItems: List<MyOrderDetailItem>?,
    val shippedDate: String?,
    val trackingNumber: String?,
    val trackingUrl: String?,
    val service: String?
)
