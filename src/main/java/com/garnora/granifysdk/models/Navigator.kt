package com.garnora.granifysdk.models

/**
 * Callback the SDK uses to move the app to its cart or to a product.
 */
interface Navigator {
    fun navigateToCart()

    fun navigateToProduct(productId: String, sku: String?)
}
