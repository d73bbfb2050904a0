package com.garnora.granifysdk

import com.garnora.granifysdk.models.SiteStateData

/**
 * Site state of a page view: the product of the page before is no longer current.
 */
internal object PageViewSiteStateData : (SiteStateData) -> Unit {
    override fun invoke(ssd: SiteStateData) {
        ClearCurrentProductSiteState(ssd)
    }
}
