package com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.model

/** An inclusive range of whole numbers, e.g. the days before the due date a payment may be processed. */
data class CustomRange(val minimum: Int, val maximum: Int)
