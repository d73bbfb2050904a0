/*
 * Gives one method per product-list flag, and each method maps a fixed key from the companion to a
 * single lookup on FeatureFlagHelper. The string reads turn null into an empty string, so callers
 * test for "" rather than null. The boolean reads pass on whatever isFeatureEnabled returns. The
 * class and all its methods are open, so a subclass or a test double can override single flags.
 */
package app.recommendation

import featureflags.FeatureFlagHelper

/**
 * The product-list flags: which search back end and variants to use. Each read asks the flags
 * again, so a change takes effect on the next request.
 */
open class PlpFeatureFlagHelper(private val featureFlagHelper: FeatureFlagHelper) {
    /**
     * A variation that is missing comes back as "", the same as an empty one.
     */
    open fun getSearchVariant(): String = featureFlagHelper.getVariationValue(SEARCH_VARIANT).orEmpty()

    open fun getBrandVariant(): String = featureFlagHelper.getVariationValue(BRAND_VARIANT).orEmpty()

    /**
     * Unlike the other string reads, the scope is a named variable (SCOPE) inside the plp_search
     * feature. It is read with getStringVariant rather than getVariationValue.
     */
    open fun getSearchScope(): String = featureFlagHelper.getStringVariant(SEARCH, SCOPE).orEmpty()

    open fun isPlpFlagOneEnabled(): Boolean = featureFlagHelper.isFeatureEnabled(PLP_FLAG_ONE)

    open fun isPlpFlagTwoEnabled(): Boolean = featureFlagHelper.isFeatureEnabled(PLP_FLAG_TWO)

    open fun isBloomreachEnabled(): Boolean = featureFlagHelper.isFeatureEnabled(BLOOMREACH)

    open fun isDropshipEnabled(): Boolean = featureFlagHelper.isFeatureEnabled(PLP_DROPSHIP)

    open fun isModelToggleEnabled(): Boolean = featureFlagHelper.isFeatureEnabled(PLP_MODEL_TOGGLE)

    open fun isContentStateEnabled(): Boolean = featureFlagHelper.isFeatureEnabled(PLP_CONTENT_STATE)

    /**
     * These are the flag keys. PLP_CONTENT_STATE's name differs from its key, which is the
     * size-inclusivity content flag.
     */
    private companion object {
        const val SEARCH = "plp_search"
        const val SCOPE = "scope"
        const val SEARCH_VARIANT = "plp_search_variant"
        const val BRAND_VARIANT = "plp_brand_variant"
        const val PLP_FLAG_ONE = "plp_flag_one"
        const val PLP_FLAG_TWO = "plp_flag_two"
        const val BLOOMREACH = "bloomreach_search"
        const val PLP_DROPSHIP = "plp_dropship"
        const val PLP_MODEL_TOGGLE = "plp_model_toggle"
        const val PLP_CONTENT_STATE = "plp_size_inclusivity_content"
    }
}
