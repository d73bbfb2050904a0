package com.valvirex.wallet.barclays.app.presentation.card.payment.options

/** A bank account as the payment forms list it: its id, its name and the last digits shown beside it. */
data class PaymentOptionsItemsModel(
    val bankAccountId: String,
    val nameMethod: String,
    val accountNumber: String,
    val isSelected: Boolean = false,
)
