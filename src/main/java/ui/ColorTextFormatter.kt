package ui

import app.image.TextFormatter

/** A color name as the bag shows it: each word capitalised ("dark navy" -> "Dark Navy"). */
object ColorTextFormatter {
    fun format(colorName: String): String = TextFormatter.capitalizeWords(colorName.trim())
}
