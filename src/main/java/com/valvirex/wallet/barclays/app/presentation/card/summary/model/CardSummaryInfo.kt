package com.valvirex.wallet.barclays.app.presentation.card.summary.model

/**
 * The card summary screen's figures, display-ready: amounts as US currency ("$0.00" when the
 * server sent none), the due date as M/d/yyyy, and [daysUntilDue] (0 today, negative when past,
 * null when nothing is due).
 */
data class CardSummaryInfo(
    val cardId: String,
    val accountId: String,
    val currentBalance: String,
    val availableCredit: String,
    val paymentDueDate: String?,
    val daysUntilDue: Int?,
)
