package abtest2

import analytics.AnalyticsEvent
import experiments.ExperimentVariation
import variations.VariationKeys

/**
 * AB Test events for Analytics
 */
sealed class AbTestEvent : AnalyticsEvent {
    /**
     * @param experimentKey - the experiment key, used as the event name
     * @param experimentIdVariationId - see [ExperimentVariation]
     */
    data class TrackABTestEvent(
        private val experimentKey: String,
        private val experimentIdVariationId: ExperimentVariation
    ) : AbTestEvent() {
        /**
         * Computed once at construction from the experiment and variation ids, so every read of
         * properties reports the same key.
         */
        private val variationKey: String =
            VariationKeys.makeKey(
                experimentIdVariationId.experimentId,
                experimentIdVariationId.variationId
            )

        override val name: String
            get() = experimentKey

        /**
         * The experiment key is the event name, and the combined variation key is sent as the
         * single property "ab_test_client_app".
         */
        override val properties: Map<String, Any>
            get() = mapOf("ab_test_client_app" to variationKey)
    }
}
