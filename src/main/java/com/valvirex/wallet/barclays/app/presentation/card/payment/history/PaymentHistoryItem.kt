package com.valvirex.wallet.barclays.app.presentation.card.payment.history

import androidx.annotation.ColorInt

/** One row of the payment history list; [color] is a resolved ARGB colour for the status indicator. */
data class PaymentHistoryItem(
    val concept: String,
    val location: String,
    val time: String,
    val price: String,
    @ColorInt val color: Int,
)
