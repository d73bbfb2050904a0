package textformat

import app.image.TextFormatter
import app.image.TextStyle

/** This text in the casing of [style] (title or sentence case), as the brand writes it. */
fun String.formatText(style: TextStyle): String = TextFormatter.format(this, style)
