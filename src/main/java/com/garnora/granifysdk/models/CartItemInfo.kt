/*
 * Maps each product's sku to its CartItemInfoProduct wrapper, serialized through
 * CartItemInfoSerializer.
 */
package com.garnora.granifysdk.models

import com.garnora.granifysdk.serializers.CartItemInfoSerializer
import kotlinx.serialization.Serializable

@Serializable(with = CartItemInfoSerializer::class)
data class CartItemInfo(
    var items: Map<String, CartItemInfoProduct> = emptyMap()
) {
    constructor(products: Collection<Product>) : this() {
        // With duplicate skus, associate keeps the last product.
        items = products
            .associate { it.sku to CartItemInfoProduct(it) }
    }
}
