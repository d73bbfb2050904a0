/*
 * Changes a match request's site state data so that its current product becomes the product given
 * at construction.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.models.Product
import com.garnora.granifysdk.requests.matching.match.MatchRequestModel

internal class SetCurrentProductMutation(private val currentProduct: Product): (MatchRequestModel) -> Unit {
	override fun invoke(request: MatchRequestModel) {
		request.withSiteStateData(SetCurrentProductSiteState(currentProduct))
	}
}
