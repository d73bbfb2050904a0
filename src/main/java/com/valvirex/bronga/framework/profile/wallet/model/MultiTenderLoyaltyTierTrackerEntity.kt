/*
 * Tier progress: the current tier, spend and points beside the goals and higherTier; only
 * currentSpend and isCardHolder always hold a value, 0 and false by default.
 */
package com.valvirex.bronga.framework.profile.wallet.model

data class MultiTenderLoyaltyTierTrackerEntity(
    val currentTier: String? = null,
    val currentSpend: Int = 0,
    val goalPoints: Int? = null,
    val goalPointsToHigherTier: Int? = null,
    val goalSpend: Int? = null,
    val goalSpendToHigherTier: Int? = null,
    val higherTier: String? = null,
    val ytdBasePoints: Int? = null,
    val currentTierExpireDate: String? = null,
    val currentPoints: Int? = null,
    val isCardHolder: Boolean = false
)
