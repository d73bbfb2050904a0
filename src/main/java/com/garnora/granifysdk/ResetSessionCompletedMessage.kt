/*
 * Supplies fixed log text reporting that resetSession has completed, the same on every call.
 */
package com.garnora.granifysdk

internal class ResetSessionCompletedMessage( sdk: SDK) : () -> String {
	override fun invoke(): String = "Completed: resetSession"
}
