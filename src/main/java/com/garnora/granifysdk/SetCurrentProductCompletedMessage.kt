/*
 * Builds the completion log line for setCurrentProduct, including the sku and product id it was
 * given.
 */
package com.garnora.granifysdk

internal class SetCurrentProductCompletedMessage(sdk: SDK, private val sku: String, private val productId: String) : () -> String {
	override fun invoke(): String = "Completed: setCurrentProduct (sku: $sku, product id: $productId)"
}
