/*
 * Passes the child site identifier given at construction to the state accessor's updateChildSiteId
 * when applied to a state accessor.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.state.State

internal class SetChildSiteIdAccessor(private val childSiteId: SiteIdentifier): (State.Accessor) -> Unit {
	override fun invoke(lockedState: State.Accessor) {
		lockedState.updateChildSiteId(childSiteId)
	}
}
