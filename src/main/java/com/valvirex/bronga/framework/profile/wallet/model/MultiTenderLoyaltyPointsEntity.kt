/*
 * Point counts of the loyalty data; each count defaults to 0 when not given.
 */
package com.valvirex.bronga.framework.profile.wallet.model

data class MultiTenderLoyaltyPointsEntity(
    val activePoints: Int = 0,
    val pendingPoints: Int = 0,
    val totalPoints: Int = 0,
    val rewardsToBeConvertedFromPoints: Int = 0,
    val pointsUntilNextReward: Int = 0,
    val incrementalValue: Int = 0
)
