/*
 * Builds the completion log line for setRestrictionState, with the restriction state inserted
 * through its string form.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.models.RestrictionState

internal class SetRestrictionStateCompletedMessage(sdk: SDK, private val restrictionState: RestrictionState) : () -> String {
	override fun invoke(): String = "Completed: setRestrictionState (state: $restrictionState)"
}
