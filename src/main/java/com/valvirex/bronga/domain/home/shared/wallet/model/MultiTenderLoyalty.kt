/*
 * Domain model of the wallet's loyalty data: rewards, member, point balances, tier status and
 * tracker, quarterly bonus, and the brands that earn the family bonus. Wallet keeps one as mtl and
 * reads tierStatus.tier to decide loyalty membership. With no arguments it describes a member with
 * no rewards, zero points and no tier.
 */
package com.valvirex.bronga.domain.home.shared.wallet.model

/** Loyalty part of the wallet; tier status, tier tracker and quarterly bonus are null when not sent. */
data class MultiTenderLoyalty(
    val rewards: List<MultiTenderLoyaltyReward> = emptyList(),
    val member: MultiTenderLoyaltyMember = MultiTenderLoyaltyMember(),
    val points: MultiTenderLoyaltyPoints = MultiTenderLoyaltyPoints(),
    val tierStatus: MultiTenderLoyaltyTierStatus? = null,
    val tierTracker: MultiTenderLoyaltyTierTracker? = null,
    val quarterlyBonus: MultiTenderLoyaltyQuarterlyBonus? = null,
    val familyOfBrandsBonus: List<FamilyOfBrands> = emptyList(),
)

/**
 * The date of birth is kept as text, empty when not set.
 */
data class MultiTenderLoyaltyMember(val dateOfBirth: String = "")

/**
 * Every balance defaults to zero; nothing here ties active, pending and total points to each
 * other.
 */
data class MultiTenderLoyaltyPoints(
    val activePoints: Int = 0,
    val pendingPoints: Int = 0,
    val totalPoints: Int = 0,
    val rewardsToBeConvertedFromPoints: Int = 0,
    val pointsUntilNextReward: Int = 0,
    val incrementalValue: Int = 0,
)

data class MultiTenderLoyaltyReward(
    val amount: Double = 0.0,
    val expiryDate: String = "",
    val legalTerms: String = "",
    val promotionCode: String = "",
    val barCode: String = "",
    val promotionId: String = "",
    val status: String = "",
    val applied: Boolean = false,
)

/**
 * Wallet.isLoyaltyMember is true just when tier is non-null; activePointsAmount is nullable on its
 * own, even with a tier.
 */
data class MultiTenderLoyaltyTierStatus(
    val tier: String? = null,
    val activePointsAmount: Double? = null,
)

/**
 * The tier arrives as currentTier; the getter below exposes it as tier, the name
 * WalletResponseTierTracker uses. Goal and higher-tier fields are null when not sent.
 */
data class MultiTenderLoyaltyTierTracker(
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
    val isCardHolder: Boolean = false,
) {
    /** The member's tier, as the membership screens name it. */
    val tier: String? get() = currentTier
}

/**
 * A nullable isShopped keeps an unknown value apart from false.
 */
data class MultiTenderLoyaltyQuarterlyBonus(
    val startDate: String? = null,
    val endDate: String? = null,
    val isShopped: Boolean? = null,
)
