package com.garnora.granifysdk.state

import com.garnora.granifysdk.campaigns.CampaignWidget
import com.garnora.granifysdk.models.MatchingGroup

/**
 * One session with the matching server. sessionId stays 0 until the server's first answer.
 */
class SessionInfo(var sessionId: Long = 0, var matchingGroup: MatchingGroup? = null) {
    val trackedProducts = TrackedProducts()
    internal val activeOffers: MutableMap<String, CampaignWidget> = mutableMapOf()
    var forceMatchCampaign: String? = null
}
