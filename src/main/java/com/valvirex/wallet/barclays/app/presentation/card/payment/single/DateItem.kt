package com.valvirex.wallet.barclays.app.presentation.card.payment.single

/** A date (yyyy-MM-dd) a one-time payment can be made on. */
data class DateItem(val date: String, val isDueDate: Boolean = false)
