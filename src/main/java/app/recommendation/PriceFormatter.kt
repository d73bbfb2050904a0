package app.recommendation

import featureflags.FeatureFlagHelper
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Prices of search results as the lists show them: rounded half up to cents, or to whole units
 * while the "whole_unit_prices" flag is on (read on every call). A sale price is kept only when it
 * is below the regular price.
 */
class PriceFormatter(private val featureFlagHelper: FeatureFlagHelper) {
    fun price(amount: Double?): Double? {
        amount ?: return null
        val scale = if (featureFlagHelper.isFeatureEnabled("whole_unit_prices")) 0 else 2
        return BigDecimal(amount.toString()).setScale(scale, RoundingMode.HALF_UP).toDouble()
    }

    fun salePrice(regular: Double?, sale: Double?): Double? =
        sale?.takeIf { regular == null || it < regular }?.let { price(it) }
}
