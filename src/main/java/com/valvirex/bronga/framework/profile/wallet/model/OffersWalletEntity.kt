package com.valvirex.bronga.framework.profile.wallet.model

/** Stored inside the wallet row as JSON (ProfileConverters). */
data class OffersWalletEntity(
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
    val isExpired: Boolean = false
)
