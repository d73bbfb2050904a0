/*
 * The quarterly bonus window as date strings; isShopped is null when unknown.
 */
package com.valvirex.bronga.framework.profile.wallet.model

data class MultiTenderLoyaltyQuarterlyBonusEntity(
    val startDate: String? = null,
    val endDate: String? = null,
    val isShopped: Boolean? = null
)
