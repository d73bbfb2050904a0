/*
 * The wallet's loyalty data: rewards, member and points default to empty values, so a missing part
 * still gives an object, while the tier and bonus parts stay null.
 */
package com.valvirex.bronga.framework.profile.wallet.model

data class MultiTenderLoyaltyEntity(
    val rewards: List<MultiTenderLoyaltyRewardEntity> = listOf(),
    val member: MultiTenderLoyaltyMemberEntity = MultiTenderLoyaltyMemberEntity(),
    val points: MultiTenderLoyaltyPointsEntity = MultiTenderLoyaltyPointsEntity(),
    val tierStatus: MultiTenderLoyaltyTierStatusEntity? = null,
    val tierTracker: MultiTenderLoyaltyTierTrackerEntity? = null,
    val quarterlyBonus: MultiTenderLoyaltyQuarterlyBonusEntity? = null,
    val familyOfBrandsBonus: List<String>? = null
)
