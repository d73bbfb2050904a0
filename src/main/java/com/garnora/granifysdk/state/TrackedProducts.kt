package com.garnora.granifysdk.state

import com.garnora.granifysdk.models.Product

/**
 * Products tracked in this session (by trackProduct) and the one the shopper is looking at.
 */
class TrackedProducts {
    private val products = mutableListOf<Product>()

    var current: Product? = null
        private set

    val all: List<Product> get() = products.toList()

    /** Adds the products; one already tracked (same sku and product id) is replaced by the newer one. */
    fun add(newProducts: List<Product>) {
        newProducts.forEach { product ->
            products.removeAll { it.sku == product.sku && it.productId == product.productId }
            products.add(product)
        }
    }

    /**
     * Makes the tracked product with this sku and product id the current one and returns it; returns
     * null and keeps the current one when no tracked product matches.
     */
    fun setCurrent(sku: String, productId: String): Product? {
        val product = products.lastOrNull { it.sku == sku && it.productId == productId } ?: return null
        current = product
        return product
    }
}
