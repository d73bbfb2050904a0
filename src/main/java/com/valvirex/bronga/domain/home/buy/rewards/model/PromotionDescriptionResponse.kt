/*
 * Holds a promotion's legal terms and marketing text; either may be absent.
 */
package com.valvirex.bronga.domain.home.buy.rewards.model

data class PromotionDescriptionResponse(
    val legalTermsText: String? = null,
    val marketingDescription: String? = null
)
