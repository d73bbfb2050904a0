package app.strings

import app.image.TextFormatter
import app.image.TextStyle

/** A filter's name as a title ("sleeve length" -> "Sleeve Length"). */
fun bindString(name: String): String = TextFormatter.format(name, TextStyle.TITLE)

/** The count of a filter's chosen values after its name: " (2)"; nothing when none is chosen. */
fun bindSelectedCountType(count: Int?): String = if (count != null && count > 0) " ($count)" else ""
