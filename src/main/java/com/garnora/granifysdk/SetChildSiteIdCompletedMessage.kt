/*
 * Supplies fixed log text reporting that setChildSiteId has completed, the same on every call.
 */
package com.garnora.granifysdk

internal class SetChildSiteIdCompletedMessage(sdk: SDK) : () -> String {
	override fun invoke(): String = "Completed: setChildSiteId"
}
