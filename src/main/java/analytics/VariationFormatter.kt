package analytics

import analyticsutil.AnalyticsHelper

/**
 * Formats an experiment's id and variation id the way analytics events report them.
 */
object VariationFormatter {
    fun format(experimentId: String, variationId: String): String =
        AnalyticsHelper.buildAbTestValue(experimentId, variationId)
}
