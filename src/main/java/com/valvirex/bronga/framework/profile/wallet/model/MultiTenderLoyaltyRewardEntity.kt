package com.valvirex.bronga.framework.profile.wallet.model

/** Stored inside the wallet row as JSON (ProfileConverters). */
data class MultiTenderLoyaltyRewardEntity(
    val amount: Double = 0.0,
    val expiryDate: String = "",
    val legalTerms: String = "",
    val promotionCode: String = "",
    val barCode: String = "",
    val promotionId: String = "",
    val status: String = "",
    val applied: Boolean = false
)
