package com.garnora.granifysdk.models

import com.garnora.granifysdk.serializers.CartedProductSerializer
import kotlinx.serialization.Serializable

/**
 * A CartedProduct object is a Product object with quantity and addToCartCount information
 */
@Serializable(with = CartedProductSerializer::class)
data class CartedProduct(
    /** Product information */
    val product: Product,
    /** current Quantity of the product */
    var quantity: Int,
    /** AddToCartCount of the product */
    var addToCartCount: Int
)
