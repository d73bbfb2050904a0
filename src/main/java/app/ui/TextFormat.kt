package app.ui

import java.text.NumberFormat
import java.util.Locale

/** The locale the app formats and compares text in. */
fun appLocale(): Locale = LocaleProvider.currentLocale()

/** Upper-cases the first letter of each word: "jane doe" -> "Jane Doe". */
fun String.formatCapitalizeText(): String =
    split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.titlecase(appLocale()) } }

/** An amount with two decimals and grouping but no currency sign: 1234.5 -> "1,234.50". */
fun Double.formatWithoutCurrencySymbol(): String =
    NumberFormat.getNumberInstance(Locale.US).apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }.format(this)

fun Int.formatWithoutCurrencySymbol(): String = toDouble().formatWithoutCurrencySymbol()

/** An amount as a price with the currency sign: 5.0 -> "$5.00". */
fun Double.formatWithCurrencySymbol(): String = PriceFormatter.format(this)

/** A whole number with grouping separators: 1200 -> "1,200". */
fun Int.formatWithSeparators(): String = NumberFormat.getIntegerInstance(Locale.US).format(this)
