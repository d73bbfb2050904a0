package com.valvirex.bronga.domain.home.buy.checkout.model

import java.io.Serializable

/** A fulfilment group of the checkout (shipping, pickup, UPS access point) with its shipping methods. */
data class CheckoutGroup(
    val groupId: String,
    val groupType: String,
    val shippingMethods: List<ShippingMethod>? = null,
    val deliveryInfo: DeliveryInfo? = null,
    val title: String? = null,
    val storePickupInfo: StorePickupInfo? = null,
) : Serializable {
    /** The store a pickup group is collected at. */
    data class StorePickupInfo(val storeAddress: String? = null) : Serializable
}
