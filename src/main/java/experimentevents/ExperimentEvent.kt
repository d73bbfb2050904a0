package experimentevents

import analytics.AnalyticsEvent
import experiments.ExperimentVariation

/**
 * Experiment exposure: viewed (the user saw the variation) or an impression of it, with the brand
 * and the experiment and variation ids.
 */
sealed class ExperimentEvent(private val eventName: String) : AnalyticsEvent {
    abstract val brandCode: String
    abstract val variation: ExperimentVariation

    override val name: String get() = eventName
    override val properties: Map<String, Any?>
        get() = mapOf(
            "brand_app" to brandCode,
            "experiment_id_app" to variation.experimentId,
            "variation_id_app" to variation.variationId,
        )

    data class ExperimentViewed(override val brandCode: String, override val variation: ExperimentVariation) :
        ExperimentEvent("Experiment Viewed")

    data class ExperimentImpression(override val brandCode: String, override val variation: ExperimentVariation) :
        ExperimentEvent("Experiment Impression")

    /** Every experiment the user is bucketed into, as ExperimentSummary joins them, with the brand. */
    data class Tracked(val variationSummary: String, val brandCode: String) : AnalyticsEvent {
        override val name: String get() = "Experiment Tracked"
        override val properties: Map<String, Any?>
            get() = mapOf("brand_app" to brandCode, "experiments_app" to variationSummary)
    }
}
