package featureflags

import com.optimizely.ab.config.Variation
import com.optimizely.ab.optimizelyconfig.OptimizelyConfig

/**
 * The feature flag back end found through ServiceLoader: the experiment config it evaluates
 * from and the user's variation in an experiment.
 */
interface FeatureFlagService {
    val optimizelyConfig: OptimizelyConfig?

    fun getVariation(experimentKey: String): Variation?
}
