package com.valvirex.wallet.barclays.domain.card.model

/**
 * One Barclays credit card of the signed-in customer as the wallet shows it: [number] holds the
 * last digits only; amounts are in dollars; [paymentDue] is the due date as the server sends it
 * (yyyy-MM-dd) or null when nothing is due.
 */
data class BarclaysCardState(
    val id: String,
    val accountId: String,
    val name: String,
    val number: String,
    val branCardIconResourceId: Int = 0,
    val currentBalance: Double? = null,
    val availableCredit: Double? = null,
    val paymentDue: String? = null,
    val brand: String = name,
)
