/*
 * Lists the experiment and variation ids known to the feature flag service as one comma-separated
 * string. It returns an empty string when the service has no config.
 */
package app.home.shell

import analytics.VariationFormatter
import featureflags.FeatureFlagService

/**
 * Builds a comma-separated summary of the experiment variations found in the
 * Optimizely config of [FeatureFlagService].
 */
class ExperimentSummary(private val featureFlagService: FeatureFlagService) {

    fun buildVariationSummary(): String {
        val optimizelyConfig = featureFlagService.optimizelyConfig ?: return ""
        val experimentsKeys = optimizelyConfig.experimentsMap
        val allExperimentInfo = experimentsKeys.values
        // Experiments with no assigned variation id are dropped instead of producing empty
        // entries.
        return allExperimentInfo.mapNotNull { experimentKey ->
            val experimentId = experimentKey.id
            val experimentKeyName = experimentKey.key
            val variation = featureFlagService.getVariation(experimentKeyName)
            variation?.id?.let { variationId ->
                VariationFormatter.format(experimentId, variationId)
            }
        }.joinToString(",")
    }
}
