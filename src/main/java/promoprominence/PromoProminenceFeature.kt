package promoprominence

import featureflags.FeatureFlagHelper

/** Whether the feed's prominent promo banners are shown. */
class PromoProminenceFeature(private val featureFlagHelper: FeatureFlagHelper) {
    fun isEnabled(): Boolean = featureFlagHelper.isFeatureEnabled("promo_prominence")
}
