/*
 * A singleton function object that, given a match request, attaches PageViewSiteStateData to it
 * through withSiteStateData.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.requests.matching.match.MatchRequestModel

internal object PageViewSiteStateMutation: ((MatchRequestModel) -> Unit) {
    override fun invoke(request: MatchRequestModel) {
        request.withSiteStateData(PageViewSiteStateData)
    }
}
