package app.ui

import app.util.currencyFormat
import java.math.BigDecimal
import java.math.RoundingMode

/** US-dollar display of amounts: "$1,234.50", "-$5.00"; a missing amount shows as "$0.00". */
object PriceFormatter {
    fun format(amount: Number?): String = currencyFormat().format(amount?.toDouble() ?: 0.0)

    fun formatPrice(amount: Number?): String = format(amount)

    /** A length that may be missing, as 0 when it is. */
    fun safeLength(length: Int?): Int = length ?: 0

    /** A count as a whole number; no count reads as 0. */
    fun formatCount(count: Number?): String = (count?.toLong() ?: 0L).toString()

    /** Rounds half up to whole cents: 2.345 becomes 2.35, -2.345 becomes -2.35. */
    fun roundToCents(amount: Number): Double =
        BigDecimal(amount.toString()).setScale(2, RoundingMode.HALF_UP).toDouble()

    fun orZero(value: Int?): Int = value ?: 0

    fun sizeOrZero(size: Int?): Int = size ?: 0

    /** A whole or fractional percentage without trailing zeros: 12.0 gives "12". */
    fun formatPercentage(value: Double): String = java.text.DecimalFormat("0.##").format(value)

    /** Points as a whole number with grouping: 1250 reads "1,250". */
    fun formatPoints(points: Number): String = java.text.NumberFormat.getIntegerInstance(java.util.Locale.US).format(points.toLong())

    fun formatAmount(amount: Number): String = formatPoints(amount)

    fun isPositiveAmount(amount: Number): Boolean = amount.toDouble() > 0

    /** A missing number as 0. */
    fun toIntOrZero(value: Number?): Int = value?.toInt() ?: 0

    fun toDoubleOrZero(value: Number?): Double = value?.toDouble() ?: 0.0

    fun floatOrZero(value: Float?): Float = value ?: 0f

    /** A whole amount with grouping: 1250.0 reads "1,250". */
    fun formatWhole(amount: Number): String = formatPoints(amount)

    fun formatInt(value: Int): String = formatPoints(value)
}

fun Number?.formatPrice(): String = PriceFormatter.format(this)
fun Number.formatPoints(): String = PriceFormatter.formatPoints(this)
