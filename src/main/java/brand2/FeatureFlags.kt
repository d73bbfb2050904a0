/*
 * Lists the flag, variable and experiment calls the app makes; OptimizelyFeatureFlags answers each
 * by passing the key and a device UUID to its Optimizely client.
 */
package brand2

import com.optimizely.ab.config.Variation
import com.optimizely.ab.optimizelyconfig.OptimizelyConfig

/**
 * Interface that abstracts Optimizely's feature flag access.
 * Provides methods to evaluate boolean flags, variables and experiments.
 */
interface FeatureFlags {
    fun isEnabled(key: String): Boolean
    /**
     * A null attributes map makes the implementation call the client overload that takes no
     * attributes.
     */
    fun getDoubleVariable(featureKey: String, variableKey: String, attributes: Map<String, String>?): Double?
    fun getStringVariable(featureKey: String, variableKey: String, attributes: Map<String, String>?): String?
    fun getBooleanVariable(featureKey: String, variableKey: String, attributes: Map<String, String>?): Boolean?
    fun getJsonVariable(featureKey: String, variableKey: String, attributes: Map<String, String>?): String?
    fun getVariation(experimentKey: String): Variation?
    fun getForcedVariation(experimentKey: String): Variation?
    fun getOptimizelyConfig(): OptimizelyConfig?
    fun isEnabledFor(key: String, attributes: Map<String, String>): Boolean
    /**
     * A null variationKey is passed through to the client unchanged.
     */
    fun setForcedVariation(experimentKey: String, variationKey: String?): Boolean
    fun activate(experimentKey: String, attributes: Map<String, String>): Variation?
}
