/*
 * One offer in the customer's wallet, held in Wallet.offers: brand, the channels it works in, the
 * discount as points and amount, barcode, redemption dates as text, and the applied and expired
 * flags.
 */
package com.valvirex.bronga.domain.home.shared.wallet.model

data class OffersWallet(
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
