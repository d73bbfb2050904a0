package ui

import java.util.Locale

/** The text with its first letter in title case (the rest unchanged). */
fun String.capitalize(): String = replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
