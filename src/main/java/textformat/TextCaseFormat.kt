package textformat

import app.image.TextCase
import app.image.TextFormatter

/** This text in the given casing (title or sentence case). */
fun String.formatCase(case: TextCase): String = TextFormatter.format(this, case)
