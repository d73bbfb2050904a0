/*
 * The current tier and its active points amount; both null when absent.
 */
package com.valvirex.bronga.framework.profile.wallet.model

data class MultiTenderLoyaltyTierStatusEntity(
    val tier: String? = null,
    val activePointsAmount: Double? = null
)
