package com.garnora.granifysdk.models

/**
 * Callback the SDK uses to add the product shown on the current page to the shopper's cart.
 */
interface Carter {
    fun addCurrentProductToCart()
}
