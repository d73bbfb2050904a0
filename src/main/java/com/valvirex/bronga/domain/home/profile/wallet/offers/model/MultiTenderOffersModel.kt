/*
 * One multi-tender offer: promotion text, code, barcode, legal terms, dates as text, and whether
 * to hide it.
 */
package com.valvirex.bronga.domain.home.profile.wallet.offers.model

data class MultiTenderOffersModel(
    val promotionName: String = "",
    val promotionDescription: String = "",
    val promotionCode: String = "",
    val startDate: String = "",
    val expirationDate: String = "",
    val barCode: String = "",
    val legalTerms: String = "",
    val hidePromo: Boolean = false,
)
