package format

/** A card expiry as the form gives it (MM/yy) in the form the checkout sends (yyyy-MM); "" when unreadable. */
fun String.toCardExpiry(): String = app.ui.toCardExpiry(this)
