/*
 * Answers whether the carousel is on for each of four screens by querying a feature flag helper.
 * Each screen flag needs the main feature enabled and that screen's boolean variant true, and both
 * lookups run on every read, so values are never cached. The helper is held only weakly, so once
 * it is garbage collected every flag reads false.
 */
package garmevel

import featureflags.FeatureFlagHelper
import java.lang.ref.WeakReference

class CarouselFeatureFlags(featureFlagHelper: FeatureFlagHelper) {

    private val featureFlagHelperRef = WeakReference(featureFlagHelper)

    private val isFeatureEnabled: Boolean
        get() = featureFlagHelperRef.get()?.isEnabled(FEATURE) ?: false

    val isHomeCarouselEnabled: Boolean
        get() = isFeatureEnabled && featureFlagHelperRef.get()
            ?.getBooleanVariant(FEATURE, HOME_PAGE_KEY) ?: false

    val isPdpCarouselEnabled: Boolean
        get() = isFeatureEnabled && featureFlagHelperRef.get()
            ?.getBooleanVariant(FEATURE, PDP_PAGE_KEY) ?: false

    val isEmptyBagCarouselEnabled: Boolean
        get() = isFeatureEnabled && featureFlagHelperRef.get()
            ?.getBooleanVariant(FEATURE, EMPTY_BAG_PAGE_KEY) ?: false

    val isFavoritesCarouselEnabled: Boolean
        get() = isFeatureEnabled && featureFlagHelperRef.get()
            ?.getBooleanVariant(FEATURE, FAVORITES_PAGE_KEY) ?: false

    private companion object {
        const val FEATURE = "android___home___belnolix_carousel_compose"
        const val HOME_PAGE_KEY = "home"
        const val PDP_PAGE_KEY = "pdp"
        const val EMPTY_BAG_PAGE_KEY = "empty_bag"
        const val FAVORITES_PAGE_KEY = "favorites"
    }
}
