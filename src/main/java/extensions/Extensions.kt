package extensions

import android.content.Context
import androidx.annotation.ColorInt
import app.ui.getThemeColor as themeColor

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Double?.orZero(): Double = this ?: 0.0

fun Float?.orZero(): Float = this ?: 0f

fun <T : Any> T?.default(value: T): T = this ?: value

/** The colour the context's theme gives [attr]. */
@ColorInt
fun getThemeColor(context: Context, attr: Int): Int = context.themeColor(attr)

/** The locale analytics values are written in. */
fun locale(): java.util.Locale = app.ui.LocaleProvider.locale()

/** A loyalty tier as shown: "ENTHUSIAST" gives "Enthusiast". */
fun formatTierName(tier: String): String =
    tier.lowercase(locale()).replaceFirstChar { it.titlecase(locale()) }

/** An amount in dollars and cents: 12.5 reads "$12.50"; none reads "$0.00". */
fun Double?.formatMonetaryAmount(): String = app.ui.PriceFormatter.format(this)

/** An amount always with its cents, as [formatMonetaryAmount]. */
fun Double.formatFullMonetaryAmount(): String = app.ui.PriceFormatter.format(this)

fun Double?.orZeroAmount(): Double = this ?: 0.0

/** Each word with a capital first letter and the rest small: "SAN JOSE" reads "San Jose". */
fun String.formatProperName(): String =
    split(" ").joinToString(" ") { word -> word.lowercase(locale()).replaceFirstChar { it.titlecase(locale()) } }
