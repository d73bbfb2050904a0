package mergebag

import featureflags.FeatureFlagHelper

/** Whether a guest's bag is carried over into the shopper's own bag when they sign in (a feature flag). */
class MergeBagUseCase(private val featureFlagHelper: FeatureFlagHelper) {
    fun isMergeBagEnabled(): Boolean = featureFlagHelper.isFeatureEnabled("merge_bag_on_sign_in")
}
