/*
 * Stores the campaign id as the session's forced campaign; if there is no session, nothing
 * changes.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.state.State

internal class ShowCampaignAccessor(private val campaignId: String) : (State.Accessor) -> Unit {
	override fun invoke(lockedState: State.Accessor) {
		lockedState.session?.forceMatchCampaign = campaignId
	}
}
