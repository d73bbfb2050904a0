package app.image

import java.util.Locale

/** A store label in the brand's caps style: "Store hours" -> "STORE HOURS". */
fun String.formatLabel(): String = uppercase(Locale.ROOT)

/** A store name with each word capitalized: "MAIN STREET MALL" -> "Main Street Mall". */
fun String.formatStoreName(): String =
    lowercase(Locale.ROOT).split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.titlecase(Locale.ROOT) } }
