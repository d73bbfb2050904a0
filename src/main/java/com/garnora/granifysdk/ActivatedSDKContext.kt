/*
 * Holds what commands need after activation and builds one MatchRequester from the same
 * configuration, state, requester and mutator. The requester therefore holds the very mutator that
 * commands queue mutations on.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.requests.VolleyRequester
import com.garnora.granifysdk.requests.matching.match.MatchRequestMutator
import com.garnora.granifysdk.requests.matching.match.MatchRequester
import com.garnora.granifysdk.state.State

/**
 * Everything a command needs once the SDK is activated.
 */
internal class ActivatedSDKContext(
    val sdkConfiguration: SDKConfiguration,
    val state: State,
    val volleyRequester: VolleyRequester,
    val matchRequestMutator: MatchRequestMutator = MatchRequestMutator()
) {
    val matchRequester = MatchRequester(sdkConfiguration, state, volleyRequester, matchRequestMutator)
}
