/*
 * Sets the current product of the site state data to a new CurrentProduct wrapping the given
 * product, the counterpart of ClearCurrentProductSiteState.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.models.CurrentProduct
import com.garnora.granifysdk.models.Product
import com.garnora.granifysdk.models.SiteStateData

internal class SetCurrentProductSiteState(private val currentProduct: Product) : (SiteStateData) -> Unit {
	override fun invoke(ssd: SiteStateData) {
		ssd.currentProduct = CurrentProduct(currentProduct)
	}
}
