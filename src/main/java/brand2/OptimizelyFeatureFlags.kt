package brand2

import android.content.Context
import com.optimizely.ab.android.sdk.OptimizelyClient
import com.optimizely.ab.android.sdk.OptimizelyLiteLogger
import com.optimizely.ab.android.sdk.OptimizelyManager
import com.optimizely.ab.config.Variation
import com.optimizely.ab.optimizelyconfig.OptimizelyConfig
import identity.DeviceUuidProvider
import identity.UuidProvider
import java.util.concurrent.TimeUnit

/**
 * Optimizely-based implementation of [FeatureFlags].
 *
 * Keeps a single instance, created inside a synchronized block, and replaces it
 * when the brand or debug mode changes.
 */
class OptimizelyFeatureFlags private constructor() : FeatureFlags {
    private val sdkKeyProvider = EnvironmentResolver() //used to return appropriate sdk key and env id
    /**
     * Set only in configure. getOrCreate always configures before returning, so reads never hit an
     * uninitialized lateinit.
     */
    private lateinit var optimizelyClient: OptimizelyClient  //instance of the Optimizely client
    private lateinit var uuidProvider: UuidProvider  //provides the UUID that identifies the user
    private var configuredBrand: Brand? = null  //brand this instance was configured for
    private var configuredIsDebug: Boolean? = null  //environment mode this instance was configured for

    companion object {
        @Volatile private var instance: OptimizelyFeatureFlags? = null  //holds the instance of the class
        @Volatile private var cachedBrand: Brand? = null  //stores current brand
        @Volatile private var cachedIsDebug: Boolean? = null   //environment mode

        // Returns existing instance or creates a new one if brand or debug mode changes.
        // Synchronized block ensures that only one instance can be created at a time.
        fun getOrCreate(context: Context, brand: Brand, isDebug: Boolean): OptimizelyFeatureFlags {
            // Takes the path without locking only when both brand and debug mode match the pair the
            // stored instance was configured with. Any mismatch builds a new instance that replaces the stored one.
            return instance?.takeIf { it.configuredBrand == brand && it.configuredIsDebug == isDebug }
                ?:synchronized(this){
                    val newOptimizelyFlag = OptimizelyFeatureFlags()
                    // Configured before being stored in instance, so threads that read instance
                    // find the lateinit fields already set.
                    newOptimizelyFlag.configure(context, brand, isDebug)
                    instance = newOptimizelyFlag
                    // The check in the path without locking reads the pair held by the stored client
                    // itself; cachedBrand and cachedIsDebug record the latest pair.
                    cachedBrand = brand
                    cachedIsDebug = isDebug
                    newOptimizelyFlag
                }
        }
    }
    // This method initializes the Optimizely client using the appropriate SDK key and
    // environment ID based on the current brand and build type. It also sets up the
    // provider of the user identifier.
    private fun configure(context: Context, brand: Brand, isDebug: Boolean){
        val builder = OptimizelyManager.builder()
        // The key and the environment id both come from the brand code, so brand and isDebug
        // decide them together.
        val sDKKey = sdkKeyProvider.getSdkKey(brand.getBrandCode(), isDebug)
        val environmentId = sdkKeyProvider.resolveEnvironmentId(brand.getBrandCode(), isDebug)

        // The interval is 15 minutes, passed as 900 with TimeUnit.SECONDS.
        optimizelyClient = builder
            .withLogger(OptimizelyLiteLogger(OptimizelyManager::class.java.simpleName))
            .withSDKKey(sDKKey)
            .withDatafileDownloadInterval(TimeUnit.MINUTES.toSeconds(15), TimeUnit.SECONDS)
            .build(context)
            .initialize(context, environmentId, true, true)
        // Every flag call reads the UUID from this provider again, so all evaluations use this
        // device's identifier.
        uuidProvider = DeviceUuidProvider(context)
        configuredBrand = brand
        configuredIsDebug = isDebug
    }

    override fun isEnabled(key: String): Boolean =
        optimizelyClient.isFeatureEnabled(
            key, uuidProvider.getUuid()
        )
    /**
     * A null attributes map selects the overload without attributes; an empty map still goes to
     * the attributes overload.
     */
    override fun getDoubleVariable(featureKey: String, variableKey: String, attributes: Map<String, String>?): Double? =
        if (attributes == null) optimizelyClient.getFeatureVariableDouble(featureKey, variableKey, uuidProvider.getUuid())
        else optimizelyClient.getFeatureVariableDouble(featureKey, variableKey, uuidProvider.getUuid(), attributes)

    override fun getStringVariable(featureKey: String, variableKey: String, attributes: Map<String, String>?): String? =
        if (attributes == null) optimizelyClient.getFeatureVariableString(featureKey, variableKey, uuidProvider.getUuid())
        else optimizelyClient.getFeatureVariableString(featureKey, variableKey, uuidProvider.getUuid(), attributes)

    override fun getBooleanVariable(featureKey: String, variableKey: String, attributes: Map<String, String>?): Boolean? =
        if (attributes == null) optimizelyClient.getFeatureVariableBoolean(featureKey, variableKey, uuidProvider.getUuid())
        else optimizelyClient.getFeatureVariableBoolean(featureKey, variableKey, uuidProvider.getUuid(), attributes)

    /**
     * JSON results are returned in their toString form; a null result stays null.
     */
    override fun getJsonVariable(featureKey: String, variableKey: String, attributes: Map<String, String>?): String? =
        if (attributes == null) optimizelyClient.getFeatureVariableJSON(featureKey, variableKey, uuidProvider.getUuid())?.toString()
        else optimizelyClient.getFeatureVariableJSON(featureKey, variableKey, uuidProvider.getUuid(), attributes)?.toString()

    override fun getVariation(experimentKey: String): Variation? =
        optimizelyClient.getVariation(experimentKey, uuidProvider.getUuid())

    override fun getForcedVariation(experimentKey: String): Variation? =
        optimizelyClient.getForcedVariation(experimentKey, uuidProvider.getUuid())

    override fun getOptimizelyConfig(): OptimizelyConfig? =
        optimizelyClient.getOptimizelyConfig()

    override fun isEnabledFor(key: String, attributes: Map<String, String>): Boolean =
        optimizelyClient.isFeatureEnabled(key, uuidProvider.getUuid(), attributes)

    override fun setForcedVariation(experimentKey: String, variationKey: String?): Boolean =
        optimizelyClient.setForcedVariation(experimentKey, uuidProvider.getUuid(), variationKey)

    override fun activate(experimentKey: String, attributes: Map<String, String>): Variation? =
        optimizelyClient.activate(experimentKey, uuidProvider.getUuid(), attributes)
}
