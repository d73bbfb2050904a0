package com.valvirex.bronga.domain.home.profile.account.myorders.model

/** The lines of an order that share one status (one shipment or one pickup). */
data class PurchaseHistoryGroup(
    val status: String? = null,
    val statusDescription: String? = null,
    val trackingUrl: String? = null,
    val shipmentMethod: String? = null,
    val pickupStoreName: String? = null,
    val products: List<PurchaseHistoryGroupProduct> = emptyList(),
)

/** A line of a status group, as the order list shows it (its picture and quantity). */
data class PurchaseHistoryGroupProduct(
    val id: String? = null,
    val imageUrl: String? = null,
    val quantity: Int = 1,
    /** The product's brand abbreviation ("AT", "ON", "BR", "BRFS", "GAPFS", else Gap). */
    val brand: String? = null,
)
