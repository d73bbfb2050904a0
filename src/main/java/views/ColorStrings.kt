package views

import app.image.TextFormatter

/** Whether the text is a colour in hex, "#RRGGBB" or "#AARRGGBB", as Color.parseColor takes it. */
fun String.isValidHexColor(): Boolean = TextFormatter.isValidColor(this)
