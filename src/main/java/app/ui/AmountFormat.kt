package app.ui

/** The amount as the app shows points and whole-dollar amounts, grouped ("1,234"). */
fun Number.formatAmount(): String = PriceFormatter.formatAmount(this)
