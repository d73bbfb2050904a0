package com.garnora.granifysdk.models

/**
 * What happened to an offer the matching server sent.
 */
data class DisplayStatus(val offerId: String, val campaignId: String?, val shown: Boolean)
