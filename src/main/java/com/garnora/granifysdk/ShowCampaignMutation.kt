/*
 * Like ResetSessionMutation, it asks for a session reset and adds a null matching group, but it
 * forces the given campaign instead of clearing it.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.requests.matching.match.MatchRequestModel

internal class ShowCampaignMutation(private val campaignId: String): (MatchRequestModel) -> Unit {
	override fun invoke(request: MatchRequestModel) {
		request.resetSession = true
		request.addMatchingGroup( null )
		request.forceMatchCampaign = campaignId
	}
}
