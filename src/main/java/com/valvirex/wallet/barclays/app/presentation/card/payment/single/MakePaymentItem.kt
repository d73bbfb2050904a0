package com.valvirex.wallet.barclays.app.presentation.card.payment.single

/** The amounts a one-time payment offers: the balances of the account and the due date. */
data class MakePaymentItem(
    val currentBalance: Double?,
    val statementBalance: Double?,
    val minimumDue: Double?,
    val dueDate: String?,
)
