/*
 * Clears the shopper id on a match request by setting it to a ShopperId that wraps null, not to
 * null itself.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.models.ShopperId
import com.garnora.granifysdk.requests.matching.match.MatchRequestModel

internal object ClearShopperIdMutation : (MatchRequestModel) -> Unit {
	override fun invoke(request: MatchRequestModel) {
		request.siteShopperId = ShopperId(null)
	}
}
