package com.garnora.granifysdk.util

import java.math.BigDecimal
import java.math.RoundingMode

object RoundingHelper {
    /** Rounds half up to one decimal place: 1.25 gives 1.3, 1.24 gives 1.2. */
    fun roundToOneDecimal(value: Double): Double {
        if (value.isNaN() || value.isInfinite()) return value
        return BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).toDouble()
    }
}
