/*
 * Serializes one wish-list entry; quantity defaults to 1 when left out.
 */
package com.garnora.granifysdk.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WishListItem(
    val sku: String,
    @SerialName("product_id") val productId: String,
    val quantity: Int = 1
)
