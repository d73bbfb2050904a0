/*
 * String matching, parsing and word-capitalizing helpers.
 */
package app.util

/**
 * True when other contains the receiver, ignoring case: "ab".containsIgnoreCase("xABy") is true.
 */
fun String.containsIgnoreCase(other: String): Boolean {
    return this.ignoreCaseRegex().matches(other)
}

fun String.parseDoubleOrZero(): Double {
    return try {
        toDouble()
    } catch (e: NumberFormatException) {
        0.0
    }
}

private val defaultLocale = getUsLocale()

/**
 * Splits on single spaces, so runs of spaces survive: "hELLO  world" gives "Hello  World".
 */
fun String.capitalizeWords(): String = split(" ").fold("") { capitalizedName, word ->

    capitalizedName + word
        .lowercase(defaultLocale)
        .replaceFirstChar { if (it.isLowerCase()) it.titlecase(defaultLocale) else it.toString() } + " "

}.trim()

fun String.ignoreCaseRegex() = "(?i)^.*${Regex.escape(this)}.*$".toRegex()
