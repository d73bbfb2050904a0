package com.valvirex.bronga.presentation.store.shared.model

import java.io.Serializable

/** A product whose availability the store search checks; [shippingNode] is the store a bag item is set to. */
data class ProductItem(
    val skuId: String,
    val name: String?,
    val brandCode: String?,
    val fromBag: Boolean = false,
    val shippingNode: Int? = null
) : Serializable
