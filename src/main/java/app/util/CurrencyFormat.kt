/*
 * Formats amounts as US-locale currency. String input is parsed after its currency symbol, commas
 * and whitespace are removed.
 */
package app.util

import java.text.NumberFormat

fun Double.formatCurrency(): String =
    NumberFormat.getCurrencyInstance(getUsLocale()).format(this)

fun String.formatCurrencyString(): String {
    val format = currencyFormat()
    val value = try {
        this.stripCurrencySymbol().toDouble()
    } catch (e: NumberFormatException) {
        // Unparseable input is shown as zero, so "abc" gives "$0.00".
        0.0
    }

    return format.format(value)
}

fun String.formatCurrencyWholeNumber(): String {
    val format = currencyFormat()
    // This rounds half-even to whole units, so "1,234.56" gives "$1,235". currencyFormat builds a
    // new instance on each call, so other callers keep two fraction digits.
    format.maximumFractionDigits = 0
    val value = try {
        this.stripCurrencySymbol().toDouble()
    } catch (e: NumberFormatException) {
        0.0
    }

    return format.format(value)
}

fun currencyFormat(): NumberFormat = NumberFormat.getCurrencyInstance(getUsLocale())

fun String.stripCurrencySymbol(): String {
    val format = currencyFormat()
    val pattern = Regex(String.format("[%s,\\s]", format.currency?.symbol ?: ""))

    return replace(pattern, "")
}
