package amount

/**
 * How much of an order rewards points may still pay: the subtotal after savings plus the amount the
 * points already applied took off it (those can be chosen again), never below zero.
 */
class AmountForPointsConversionUseCase {
    fun calculateAmount(subTotalAfterSavings: Double, appliedPointsAmount: Double): Double =
        (subTotalAfterSavings + appliedPointsAmount).coerceAtLeast(0.0)
}
