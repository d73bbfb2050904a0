/*
 * Answers whether promo prominence is enabled by asking the feature flag helper about one fixed
 * key.
 */
package feature.flag

import featureflags.FeatureFlagHelper
import java.lang.ref.WeakReference

class PromoProminenceFlag(featureFlagHelper: FeatureFlagHelper) {
    
    /**
     * A weak reference, so once the helper is collected every check returns false.
     */
    private val featureFlagHelperRef = WeakReference(featureFlagHelper)

    private fun isFlagEnabled(key: String): Boolean = featureFlagHelperRef.get()?.isFeatureEnabled(key) ?: false


    fun isPromoProminenceEnabled() = isFlagEnabled("promo_prominence_enabled")
    

}
