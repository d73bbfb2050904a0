/*
 * Destroys every active offer of the current session, if there is one, and then resets the session
 * through the state accessor.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.state.State

internal object ResetSessionAccessor : (State.Accessor) -> Unit {
	override fun invoke(lockedState: State.Accessor) {
		lockedState.session?.activeOffers?.forEach { it.value.destroy() }
		lockedState.resetSession()
	}
}
