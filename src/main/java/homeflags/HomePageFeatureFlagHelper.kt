package homeflags

import featureflags.FeatureFlagHelper

/** The home page's feature flags. */
class HomePageFeatureFlagHelper(private val featureFlagHelper: FeatureFlagHelper) {

    /** The feed's carousels load when they come into view instead of all at once. */
    fun isLazyLoadingEnabled(): Boolean = featureFlagHelper.isFeatureEnabled(LAZY_LOADING)

    /**
     * The spend (in whole currency units) under which a shopper counts as near the next loyalty
     * tier; 0 when the flag gives no number.
     */
    fun getLoyaltyTierThreshold(): Int =
        featureFlagHelper.getStringVariant(LOYALTY_TIER, THRESHOLD)?.trim()?.toIntOrNull() ?: 0

    private companion object {
        const val LAZY_LOADING = "home_lazy_loading"
        const val LOYALTY_TIER = "home_loyalty_tier_nudge"
        const val THRESHOLD = "threshold"
    }
}
