package com.garnora.granifysdk.models

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

class CartTest {
    private val blueM = Product("TEE-BLUE-M", "TEE")
    private val blueMOtherListing = Product("TEE-BLUE-M", "TEE-SALE")
    private val cap = Product("CAP-1", "CAP")

    private fun Cart.addCounts() = items.associate { it.product.productId to it.addToCartCount }

    @Test
    fun `a new cart counts every item as added, quantities summed per sku`() {
        val cart = Cart.create(mapOf(blueM to 2, blueMOtherListing to 3, cap to 1), Date(0))
        // Both listings share one sku, so each is credited with the sku's total of 5.
        assertEquals(mapOf("TEE" to 5, "TEE-SALE" to 5, "CAP" to 1), cart.addCounts())
        assertEquals(mapOf("TEE-BLUE-M" to 5, "CAP-1" to 1), cart.addToCartCount)
        assertEquals(listOf(2, 3, 1), cart.items.map { it.quantity })
    }

    @Test
    fun `an updated cart counts only what was added since, never below zero`() {
        val first = Cart.create(mapOf(blueM to 2, cap to 3), Date(0))
        val second = first.updatedCart(mapOf(blueM to 5, cap to 1), Date(1))
        assertEquals(mapOf("TEE" to 3, "CAP" to 0), second.addCounts())
        assertEquals(Date(1), second.updatedAt)

        // The next update subtracts from the full counts of the cart before, not from the differences.
        val third = second.updatedCart(mapOf(blueM to 6, cap to 2), Date(2))
        assertEquals(mapOf("TEE" to 1, "CAP" to 1), third.addCounts())
    }
}
