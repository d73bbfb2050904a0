/*
 * Supplies fixed log text reporting that clearShopperId has completed, the same on every call.
 */
package com.garnora.granifysdk

internal class ClearShopperIdCompletedMessage( sdk: SDK) : () -> String {
	override fun invoke(): String = "Completed: clearShopperId"
}
