/*
 * Builds the completion log line for setShopperId, including the shopper id it was given.
 */
package com.garnora.granifysdk

internal class SetShopperIdCompletedMessage(sdk: SDK, private val shopperId: String) : () -> String {
	override fun invoke(): String = "Completed: setShopperId (shopperId: $shopperId)"
}
