package config

/** The SDK's settings for the run: the feature flags the backend's init answer turns on. */
class RoktSdkConfig {
    private val flags = java.util.concurrent.ConcurrentHashMap<String, Boolean>()

    fun isFeatureEnabled(name: String): Boolean = flags[name] == true

    fun updateFeatureFlags(featureFlags: Map<String, Boolean>) {
        flags.putAll(featureFlags)
    }
}
