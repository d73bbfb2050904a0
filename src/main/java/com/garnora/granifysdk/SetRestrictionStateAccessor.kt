/*
 * Passes the restriction state given at construction to the state accessor's
 * updateRestrictionState when applied to a state accessor.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.models.RestrictionState
import com.garnora.granifysdk.state.State

internal class SetRestrictionStateAccessor(private val restrictionState: RestrictionState) : (State.Accessor) -> Unit {
	override fun invoke(lockedState: State.Accessor) {
		lockedState.updateRestrictionState(restrictionState)
	}
}
