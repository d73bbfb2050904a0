package com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.model

/** What an automatic payment may be set to: the day range before the due date and the account's amounts. */
data class AutomaticPaymentsConfiguration(
    val daysBeforeDueDate: CustomRange,
    val statementBalance: Double?,
    val minimumDue: Double?,
    val dueDate: String?,
)
