/*
 * FakeFeatureFlags answers FeatureFlags calls from the sets and maps it is built with, and throws
 * from its read methods when failing is set. FeatureFlagHelper is built over it. The tests check
 * how the helper turns those answers into booleans, variation keys, ExperimentVariation pairs and
 * variables. They also show that the helper reports off or null, instead of throwing, when the
 * client fails. Variables are read only while their feature is enabled.
 */
package featureflags

import brand2.FeatureFlags
import com.optimizely.ab.config.Variation
import com.optimizely.ab.optimizelyconfig.OptimizelyConfig
import com.optimizely.ab.optimizelyconfig.OptimizelyExperiment
import experiments.ExperimentVariation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Flags as the Optimizely back end would answer them for one user. */
internal class FakeFeatureFlags(
    private val enabled: Set<String> = emptySet(),
    private val variations: Map<String, Variation> = emptyMap(),
    private val experimentIds: Map<String, String> = emptyMap(),
    private val booleans: Map<Pair<String, String>, Boolean> = emptyMap(),
    private val failing: Boolean = false
) : FeatureFlags {
    /**
     * Only isEnabled (and isEnabledFor through it), getBooleanVariable and getVariation call this.
     * The config and the always-null methods never throw.
     */
    private fun check() { if (failing) throw IllegalStateException("client not started") }
    override fun isEnabled(key: String): Boolean { check(); return key in enabled }
    override fun getDoubleVariable(featureKey: String, variableKey: String, attributes: Map<String, String>?): Double? = null
    override fun getStringVariable(featureKey: String, variableKey: String, attributes: Map<String, String>?): String? = null
    override fun getBooleanVariable(featureKey: String, variableKey: String, attributes: Map<String, String>?): Boolean? {
        // Looked up by the (feature, variable) pair with attributes ignored. A pair with no entry
        // gives null.
        check(); return booleans[featureKey to variableKey]
    }
    override fun getJsonVariable(featureKey: String, variableKey: String, attributes: Map<String, String>?): String? = null
    override fun getVariation(experimentKey: String): Variation? { check(); return variations[experimentKey] }
    override fun getForcedVariation(experimentKey: String): Variation? = null
    /**
     * Each experiment key maps to an OptimizelyExperiment carrying the given id, and every other
     * field is fixed. This is the only place the experiment id ("e-3" below) can come from.
     */
    override fun getOptimizelyConfig(): OptimizelyConfig = OptimizelyConfig(
        experimentIds.mapValues { (key, id) -> OptimizelyExperiment(id, key, emptyMap(), "") },
        emptyMap(), "1", "sdk", "env", emptyList(), emptyList(), emptyList(), "{}"
    )
    /**
     * Ignores attributes and goes through isEnabled, so a failing fake throws here too.
     */
    override fun isEnabledFor(key: String, attributes: Map<String, String>): Boolean = isEnabled(key)
    override fun setForcedVariation(experimentKey: String, variationKey: String?): Boolean = false
    override fun activate(experimentKey: String, attributes: Map<String, String>): Variation? = null
}

class FeatureFlagHelperTest {

    @Test
    fun `a flag reads as on only when the back end says so, and as off when it cannot answer`() {
        val helper = FeatureFlagHelper(FakeFeatureFlags(enabled = setOf("promo_prominence_enabled")))
        assertTrue(helper.isFeatureEnabled("promo_prominence_enabled"))
        assertFalse(helper.isFeatureEnabled("other"))

        // With a failing client, each of the three reads comes back false or null rather than
        // propagating the exception.
        val broken = FeatureFlagHelper(FakeFeatureFlags(enabled = setOf("a"), failing = true))
        assertFalse(broken.isFeatureEnabled("a"))
        assertNull(broken.stringFlag("a"))
        assertNull(broken.experimentVariation("a"))
    }

    @Test
    fun `an experiment reads as the user's variation key and ids, or null outside it`() {
        val helper = FeatureFlagHelper(
            FakeFeatureFlags(
                variations = mapOf("accelerated_checkout" to Variation("v-7", "challenger")),
                experimentIds = mapOf("accelerated_checkout" to "e-3")
            )
        )
        // stringFlag returns the variation's key. experimentVariation pairs the experiment id from
        // the config ("e-3") with the variation id ("v-7").
        assertEquals("challenger", helper.stringFlag("accelerated_checkout"))
        assertEquals(ExperimentVariation("e-3", "v-7"), helper.experimentVariation("accelerated_checkout"))
        // An experiment the user has no variation in gives null from both reads.
        assertNull(helper.stringFlag("not_running"))
        assertNull(helper.experimentVariation("not_running"))
    }

    @Test
    fun `a variable is read only while its feature is on`() {
        val booleans = mapOf(("carousel" to "home") to true)
        val on = FeatureFlagHelper(FakeFeatureFlags(enabled = setOf("carousel"), booleans = booleans))
        // Same variable map, but the feature is not enabled.
        val off = FeatureFlagHelper(FakeFeatureFlags(booleans = booleans))
        assertEquals(true, on.getBooleanVariant("carousel", "home"))
        // pdp has no entry, so it reads null even while the feature is on.
        assertNull(on.getBooleanVariant("carousel", "pdp"))
        // The feature is off, so this reads null although the stored variable is true. The helper
        // checks isEnabled before reading the variable.
        assertNull(off.getBooleanVariant("carousel", "home"))
    }
}
