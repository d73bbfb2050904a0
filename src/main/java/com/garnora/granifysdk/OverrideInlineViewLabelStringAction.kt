/*
 * When applied to a state accessor, it first writes the new label to the log at info level and
 * then stores it as the inline view label override.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.state.State

internal class OverrideInlineViewLabelStringAction(private val label: String) : (State.Accessor) -> Unit {
	override fun invoke(lockedContext: State.Accessor) {
		Logger.write("BeltatoInlineViewLabel String overridden to: $label", Level.INFO)
		lockedContext.overrideInlineViewLabelString = label
	}
}
