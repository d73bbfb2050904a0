package com.valvirex.wallet.barclays.framework.room

/** One saved card row. */
data class CardEntity(
    val id: String,
    val accountId: String,
    val name: String,
    val number: String,
    val currentBalance: Double?,
    val availableCredit: Double?,
    val paymentDue: String?,
)
