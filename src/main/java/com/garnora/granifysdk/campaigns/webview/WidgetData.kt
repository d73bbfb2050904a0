package com.garnora.granifysdk.campaigns.webview

import com.garnora.granifysdk.campaigns.LayoutType

/**
 * What a campaign widget's web view loads: the offer, its asset and the script that configures it.
 */
data class WidgetData(
    val offerId: String,
    val campaignId: String?,
    val assetURL: String,
    val layoutType: LayoutType,
    val configScript: String? = null
)
