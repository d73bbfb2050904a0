package app.ui

import java.math.BigDecimal
import java.math.RoundingMode

/** Small display helpers of the product pages. */
object LayoutUtil {
    fun orZero(value: Int?): Int = value ?: 0

    /** The rating to one decimal, half up (4.25 -> 4.3); no rating reads 0.0. */
    fun roundRating(rating: Float?): Float =
        BigDecimal((rating ?: 0f).toString()).setScale(1, RoundingMode.HALF_UP).toFloat()
}
