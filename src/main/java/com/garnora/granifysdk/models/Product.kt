package com.garnora.granifysdk.models

/**
 * A product the shopper sees. Two products are the same when all fields are equal; the cart counts
 * quantities per sku.
 */
data class Product(
    val sku: String,
    val productId: String,
    val title: String? = null,
    val price: Double? = null,
    val regularPrice: Double? = null,
    val currency: Currency = Currency.USD,
    val image: String? = null,
    val url: String? = null
)
