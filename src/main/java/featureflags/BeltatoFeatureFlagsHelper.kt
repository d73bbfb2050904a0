package featureflags

/** Flags of the Beltato widgets in the bag; each reads false while flags are not started. */
class BeltatoFeatureFlagsHelper(private val featureFlagHelper: FeatureFlagHelper) {
    fun isBagWidgetEnabled(): Boolean = featureFlagHelper.isFeatureEnabled("beltato_bag")
}
