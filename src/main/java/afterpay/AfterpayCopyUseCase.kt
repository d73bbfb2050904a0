package afterpay

import com.valvirex.bronga.domain.home.shared.buy.model.AfterpayCopyState
import featureflags.FeatureFlagHelper

/**
 * Which Afterpay line a total shows: below the minimum order, the minimum; within the range Afterpay
 * covers, one of its [INSTALLMENTS] payments (rounded to the cent); above the maximum, or with the
 * flag off, none.
 */
class AfterpayCopyUseCase(private val featureFlagHelper: FeatureFlagHelper) {

    fun getAfterpayCopyState(total: Double): AfterpayCopyState = when {
        !featureFlagHelper.isFeatureEnabled(FLAG_AFTERPAY) -> AfterpayCopyState.HideAfterpayCopy
        total < MIN_THRESHOLD -> AfterpayCopyState.AfterpayCopyBelowThreshold(MIN_THRESHOLD)
        total <= MAX_THRESHOLD -> AfterpayCopyState.AfterpayCopyBetweenThreshold(Math.round(total / INSTALLMENTS * 100) / 100.0)
        else -> AfterpayCopyState.HideAfterpayCopy
    }

    companion object {
        const val FLAG_AFTERPAY = "afterpay"
        const val MIN_THRESHOLD = 35.0
        const val MAX_THRESHOLD = 1000.0
        const val INSTALLMENTS = 4
    }
}
