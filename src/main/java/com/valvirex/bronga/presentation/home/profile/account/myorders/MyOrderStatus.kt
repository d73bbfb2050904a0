package com.valvirex.bronga.presentation.home.profile.account.myorders

import androidx.annotation.DrawableRes

/** An order status as the order screens show it, with its icon. */
data class MyOrderStatus(val orderStatus: OrderStatus, @DrawableRes val iconRes: Int) {

    /** The statuses the orders API sends, by their text. */
    enum class OrderStatus(val status: String) {
        ON_ORDER("On Order"),
        ORDER_PLACED("Order Placed"),
        PREPARING_ORDER("Preparing Order"),
        IN_PROCESS("In Process"),
        PARTIALLY_SHIPPED("Partially Shipped"),
        PENDING_SHIPMENT("Pending Shipment"),
        PREPARING_FOR_SHIPMENT("Preparing For Shipment"),
        READY_FOR_PICKUP("Ready For Pickup"),
        SHIPPED("Shipped"),
        PICKED_UP("Picked Up"),
        RETURNED("Returned"),
        PARTIALLY_RETURNED("Partially Returned"),
        PARTIALLY_SHIPPED_RETURNED("Partially Shipped Returned"),
        ACTION_NEEDED("Action Needed"),
        CANCELLED("Cancelled"),
        CANCELLATION_REQUESTED("Cancellation Requested"),
        AWAITING_CANCELLATION("Awaiting Cancellation"),
        PARTIALLY_CANCELLED("Partially Cancelled"),
        BACKORDERED("Backordered"),
        DELAYED("Delayed"),
        DELIVERED("Delivered"),
        PURCHASED("Purchased"),
        UNAVAILABLE("Unavailable");

        /** Shipped in full or in part: such orders can be tracked and no longer cancelled. */
        fun isOrderShippedOrPartiallyShipped(): Boolean = this == SHIPPED || this == PARTIALLY_SHIPPED
    }
}
