package com.garnora.granifysdk.requests.matching.match

import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.models.MatchingGroup
import com.garnora.granifysdk.requests.JsonPostRequestDetails
import com.garnora.granifysdk.requests.RequestEncoder
import com.garnora.granifysdk.requests.VolleyRequester
import com.garnora.granifysdk.state.State
import org.json.JSONObject

/**
 * Builds the match request from the pending mutations and the state, and posts it to
 * <matching server>/match.
 */
class MatchRequester(
    private val sdkConfig: SDKConfiguration,
    private val state: State,
    private val volleyRequester: VolleyRequester,
    private val mutator: MatchRequestMutator
) {
    private val model: MatchRequestModel = state.runSynced {
        MatchRequestModel(siteId, shopper.uuid, sdkConfig.codeVersion, sdkConfig.protocolVersion, sdkConfig.integrationVersion)
    }

    private fun url(): String = sdkConfig.siteConfiguration.matchingServerAddress + "/match"

    /**
     * Applies the pending mutations, then the session, page and restrictions of the state. When the
     * session has no group yet, the group provider (if any) chooses it. Returns the body to send.
     */
    @Synchronized
    fun buildRequestBody(groupProvider: (() -> MatchingGroup)?): JSONObject {
        mutator.applyTo(model)
        state.runSynced {
            model.csid = childSiteId
            model.sessionId = session?.sessionId ?: 0
            model.page = page?.identifier?.let { MatchRequestModel.MatchPage(it.pageType.description, it.path) }
            model.restricted = restrictionState == com.garnora.granifysdk.models.RestrictionState.RESTRICTED
            model.pageRestricted = pageRestrictionState == com.garnora.granifysdk.models.RestrictionState.RESTRICTED
            if (session?.matchingGroup == null && groupProvider != null) {
                model.addMatchingGroup(groupProvider())
            }
        }
        val body = RequestEncoder().encode(MatchRequestModel.serializer(), model)
        model.clearOneShotFields()
        return body
    }

    fun send(
        groupProvider: (() -> MatchingGroup)?,
        errorHandler: (Exception) -> Unit,
        responseHandler: (MatchResponseModel) -> Unit
    ) {
        val body = buildRequestBody(groupProvider)
        volleyRequester.queueRequest(JsonPostRequestDetails(url(), body), MatchResponseModel.Deserializer(), errorHandler, responseHandler)
    }
}
