/*
 * Sets a match request's shopper id to the given string wrapped in ShopperId, the opposite of
 * ClearShopperIdMutation, which wraps null.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.models.ShopperId
import com.garnora.granifysdk.requests.matching.match.MatchRequestModel

internal class SetShopperIdMutation(private val shopperId: String): (MatchRequestModel) -> Unit {
	override fun invoke(request: MatchRequestModel) {
		request.siteShopperId = ShopperId(shopperId)
	}
}
