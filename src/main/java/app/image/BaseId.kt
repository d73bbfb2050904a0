package app.image

/** The product id without its variant suffix: "000123-002" -> "000123" for separator "-". */
fun String.toBaseId(separator: String): String = substringBefore(separator)
