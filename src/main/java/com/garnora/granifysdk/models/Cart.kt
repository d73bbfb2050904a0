package com.garnora.granifysdk.models

import java.util.Date
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A Cart object represents the current state of the customer's shopping cart
 */
@Serializable
data class Cart(
    /** Cart items */
    val items: List<CartedProduct>,
    /** It's a transient variable without corresponding json field name.
     * It's the last update time of current cart */
    @Transient val updatedAt: Date = Date(),
    /** map: [productSKU -> addToCartCount]
     * It's a transient variable without corresponding json field name.
     * It's all product items the customer added to cart when the current cart been created.
     */
    @Transient val addToCartCount: Map<String, Int> = emptyMap()
) {
    /**
     * Create new cart with given items and updated date.
     * Add to cart counts of the new cart are computed relative to the counts in the current cart.
     * This method should be used when add items to currently existed cart.
     */
    fun updatedCart(items: Map<Product, Int>, timestamp: Date): Cart {
        // Passing this cart's totals as the previous counts makes each new item's addToCartCount
        // cover only what was added since this cart.
        return create(items, timestamp, addToCartCount)
    }

    companion object {
        /**
         * Create new cart with products data, update date and existing add to cart counts if have.
         *
         * Calculate products add to cart count by subtracting existing added counts.
         * This method will be used when create new cart with previous cart data existed.
         *
         * Create new cart with empty sets as added counts when no previous cart data.
         */
        fun create(
            items: Map<Product, Int>,
            timestamp: Date,
            existingAddCounts: Map<String, Int> = emptyMap()
        ): Cart {
            // Quantities are summed per SKU, so distinct products sharing a SKU count together:
            // quantities 2 and 3 under one SKU give 5.
            val currentAddToCartCounts = getCurrentAddToCartCounts(items)

            val addToCartTotals = subtractPreviousAddToCartCounts(
                currentAddToCartCounts, existingAddCounts
            )
            val cartedItems = mutableListOf<CartedProduct>()
            items.forEach { productEntry ->
                cartedItems.add(
                    CartedProduct(
                        productEntry.key,
                        productEntry.value,
                        addToCartTotals[productEntry.key.sku] ?: 0)
                )
            }
            // Stores the absolute per-SKU totals, not the differences, so the next update
            // subtracts from full counts.
            return Cart(cartedItems, timestamp, currentAddToCartCounts)
        }

        /**
         * Form Map [productSKU -> totalItemsAddedToCart] by items in provides cart items.
         */
        private fun getCurrentAddToCartCounts(items: Map<Product, Int>): Map<String, Int> {
            var result = emptyMap<String, Int>()
            items.toList().forEach { productItem ->
                result += productItem.first.sku to (result[productItem.first.sku] ?: 0) + productItem.second
            }
            return result
        }

        /**
         * Subtract previous products added counts from current cart,
         * that will display the items count that customer added to cart lately.
         *
         * @return Map([productSKU -> itemsAddedToCartRecently])
         */
        private fun subtractPreviousAddToCartCounts(currentCounts: Map<String, Int>,
                                                    previousCounts: Map<String, Int>): Map<String, Int> {
            val map = mutableMapOf<String, Int>()
            // SKUs present only in previousCounts are dropped from the result.
            currentCounts.iterator().forEach {
                // Clamped at zero so a lowered quantity never yields a negative count: current 5,
                // previous 2 gives 3; current 2, previous 5 gives 0.
                map[it.key] = Math.max(0, it.value - (previousCounts[it.key] ?: 0))
            }
            return map
        }
    }
}
