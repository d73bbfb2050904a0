/*
 * The constructor fixes the site, device id and version fields. MatchRequester copies the session,
 * page and restrictions in before each encode, and queued mutations fill in the rest.
 */
package com.garnora.granifysdk.requests.matching.match

import com.garnora.granifysdk.models.Cart
import com.garnora.granifysdk.models.CartItemInfo
import com.garnora.granifysdk.models.Event
import com.garnora.granifysdk.models.MatchingGroup
import com.garnora.granifysdk.models.ShopperId
import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.models.SiteStateData
import com.garnora.granifysdk.models.WishList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The body of a match request. One model lives for the whole activation: what a mutation sets
 * stays for later requests, except the one-shot fields (resetSession, forceMatchCampaign, events),
 * which clearOneShotFields empties after each send.
 */
@Serializable
class MatchRequestModel(
    @SerialName("site_id") val siteId: SiteIdentifier,
    @SerialName("UUID") val uuid: String,
    val version: String,
    @SerialName("js_version") val jsVersion: Int,
    @SerialName("integration_version") val integrationVersion: String
) {
    var csid: SiteIdentifier? = null
    /**
     * 0 stands for no session; MatchRequester writes it whenever the state has none.
     */
    @SerialName("session_id") var sessionId: Long = 0
    /**
     * null leaves the key out of the body, whereas ShopperId(null) sends an explicit null.
     */
    @SerialName("site_shopper_id") var siteShopperId: ShopperId? = null
    @SerialName("reset_session") var resetSession: Boolean = false
    /**
     * This is not cleared after a send, so a group that is set is resent until it is replaced.
     */
    @SerialName("matching_group") var matchingGroup: MatchingGroup? = null
    @SerialName("force_match_campaign") var forceMatchCampaign: String? = null
    @SerialName("wish_list") var wishList: WishList? = null
    var cart: Cart? = null
    @SerialName("cart_item_info") var cartItemInfo: CartItemInfo? = null
    /**
     * Because this is a val, mutations change its content through withSiteStateData rather than
     * replace it.
     */
    @SerialName("site_state_data") val siteStateData: SiteStateData = SiteStateData()
    var page: MatchPage? = null
    var restricted: Boolean = false
    @SerialName("page_restricted") var pageRestricted: Boolean = false
    /**
     * Grows with each event added until clearOneShotFields empties it after the body is encoded.
     */
    val events: MutableList<Event> = mutableListOf()

    fun withSiteStateData(update: (SiteStateData) -> Unit) {
        update(siteStateData)
    }

    fun addMatchingGroup(group: MatchingGroup?) {
        matchingGroup = group
    }

    fun clearOneShotFields() {
        resetSession = false
        forceMatchCampaign = null
        events.clear()
    }

    @Serializable
    data class MatchPage(@SerialName("page_type") val pageType: String, val path: String)
}
