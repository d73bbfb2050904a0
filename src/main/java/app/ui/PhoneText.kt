package app.ui

import app.image.TextFormatter

/** The number as the address form shows it, "(555) 555-0100"; other text is returned trimmed. */
fun String.formatPhoneNumber(): String = TextFormatter.formatPhoneNumber(this)

/** The digits of a displayed phone number, as addresses are saved. */
fun String.stripPhone(): String = filter { it.isDigit() }
