/*
 * Defines A/B test analytics events. The single variant reports one experiment's id and variation
 * id, combined by AnalyticsHelper, under one property key.
 */
package analytics4

import analytics.AnalyticsEvent
import analyticsutil.AnalyticsHelper
import experiments.ExperimentVariation

sealed class ABTestEvent : AnalyticsEvent {
    data class ABTestBeltatoEvent2(
        private val experimentIdVariationId: ExperimentVariation
    ) : ABTestEvent() {
        /**
         * Computed once when the event is constructed, so every read of properties returns the
         * same value built from the variation passed in.
         */
        private val abTestValue =
            AnalyticsHelper.buildAbTestValue(
                experimentId = experimentIdVariationId.experimentId,
                variationId = experimentIdVariationId.variationId
            )

        override val name: String get() = "beltato_experiment_2"
        override val properties: Map<String, Any> get() = mapOf("ab_test_client_app" to abTestValue)
    }
}
