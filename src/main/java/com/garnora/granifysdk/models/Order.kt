package com.garnora.granifysdk.models

/**
 * A placed order: its id, the products bought with their quantities and the amount paid.
 * paymentStatus is the site's own status string (e.g. "paid", "fraud").
 */
data class Order(
    val orderId: String,
    val items: Map<Product, Int>,
    val total: Double,
    val currency: Currency = Currency.USD,
    val paymentStatus: String? = null
)
