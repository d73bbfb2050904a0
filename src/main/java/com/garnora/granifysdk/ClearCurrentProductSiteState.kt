/*
 * Resets the current product in the site state data, replacing it with the value from
 * CurrentProduct.clearedProduct().
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.models.CurrentProduct
import com.garnora.granifysdk.models.SiteStateData

internal object ClearCurrentProductSiteState : (SiteStateData) -> Unit {
	override fun invoke(ssd: SiteStateData) {
		ssd.currentProduct = CurrentProduct.clearedProduct()
	}
}
