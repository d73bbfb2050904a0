package com.valvirex.wallet.barclays.app.presentation.card.summary.model

/** The card's name and the last four digits of its number, for the summary toolbar. */
data class ToolbarCardInfo(
    val cardName: String,
    val lastDigits: String,
)
