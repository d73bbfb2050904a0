/*
 * Plain data shapes of a wallet answer: the user's name, the multi-tender loyalty part (rewards,
 * member, points, tier status and tracker, quarterly bonus, family-of-brands bonus) and offers.
 * They closely parallel the classes in shared.wallet.model, with a few names and types that
 * differ. Every field has a default, so each class can be built with no arguments and gives zeros,
 * empty strings, false or null.
 */
package com.valvirex.bronga.domain.home.profile.wallet.model

data class WalletResponseUser(
    val firstName: String = "",
    val lastName: String = "",
)

/**
 * familyOfBrandsBonus stays as raw strings here, while MultiTenderLoyalty holds FamilyOfBrands
 * values; tier status, tracker and quarterly bonus default to null.
 */
data class WalletResponseMtl(
    val rewards: List<WalletResponseReward> = emptyList(),
    val member: WalletResponseMtlMember = WalletResponseMtlMember(),
    val points: WalletResponseMtlPoints = WalletResponseMtlPoints(),
    val tierStatus: WalletResponseTierStatus? = null,
    val tierTracker: WalletResponseTierTracker? = null,
    val quarterlyBonus: QuarterlyResponse? = null,
    val familyOfBrandsBonus: List<String>? = null,
)

/**
 * Same balances as MultiTenderLoyaltyPoints, where the last one is named incrementalValue.
 */
data class WalletResponseMtlPoints(
    val activePoints: Int = 0,
    val pendingPoints: Int = 0,
    val totalPoints: Int = 0,
    val rewardsToBeConvertedFromPoints: Int = 0,
    val pointsUntilNextReward: Int = 0,
    val pointsIncrementalValue: Int = 0,
)

/**
 * One reward with its amount, codes and status; applied defaults to false.
 */
data class WalletResponseReward(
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
 * Same fields and defaults as OffersWallet.
 */
data class WalletResponseOffer(
    val brand: String = "",
    val onlineChannel: Boolean = false,
    val storeChannel: Boolean = false,
    val promotionId: String = "",
    val promotionCode: String = "",
    val discountPoints: Int = 0,
    val discountAmount: Double = 0.0,
    val marketingDescription: String = "",
    val barCode: String = "",
    val burnStartDate: String = "",
    val burnEndDate: String = "",
    val legalTerms: String = "",
    val applied: Boolean = false,
    val isExpired: Boolean = false,
)

/**
 * Both fields are nullable, so a member with no tier has a null tier.
 */
data class WalletResponseTierStatus(
    val tier: String? = null,
    val activePointsAmount: Double? = null,
)

/** The tracker's current tier arrives as [tier]. */
data class WalletResponseTierTracker(
    val tier: String? = null,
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
)

/**
 * isShopped is a nullable Boolean, so an unknown value stays apart from false.
 */
data class QuarterlyResponse(
    val startDate: String? = null,
    val endDate: String? = null,
    val isShopped: Boolean? = null,
)
