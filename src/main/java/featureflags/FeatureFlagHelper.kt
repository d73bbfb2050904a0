package featureflags

import brand2.FeatureFlags
import experiments.ExperimentVariation

/**
 * The app's reading of its feature flags and experiments (Optimizely through [FeatureFlags]).
 * A flag the back end cannot evaluate (not started, unknown key, failure) reads as off, and an
 * experiment the user is not in as no variation.
 */
open class FeatureFlagHelper(private val flags: FeatureFlags) {

    fun isFeatureEnabled(key: String): Boolean = runCatching { flags.isEnabled(key) }.getOrDefault(false)

    fun isFlagEnabled(key: String): Boolean = isFeatureEnabled(key)

    fun isSessionTrackingEnabled(): Boolean = isFeatureEnabled("session_tracking")

    fun isEnabled(key: String): Boolean = isFeatureEnabled(key)

    /** The key of the variation the user is in for experiment [key], or null. */
    fun stringFlag(key: String): String? = runCatching { flags.getVariation(key)?.key }.getOrNull()

    fun getVariationValue(key: String): String? = stringFlag(key)

    /**
     * The experiment's id and the user's variation id; null when the user is in no variation or
     * the experiment is not in the current config.
     */
    fun experimentVariation(key: String): ExperimentVariation? = runCatching {
        val variation = flags.getVariation(key) ?: return null
        val experimentId = flags.getOptimizelyConfig()?.experimentsMap?.get(key)?.id ?: return null
        ExperimentVariation(experimentId, variation.id)
    }.getOrNull()

    fun getExperimentVariation(key: String): ExperimentVariation? = experimentVariation(key)

    /** A boolean variable of an enabled feature; null when the feature is off or has no such variable. */
    fun getBooleanVariant(featureKey: String, variableKey: String): Boolean? =
        if (!isFeatureEnabled(featureKey)) null
        else runCatching { flags.getBooleanVariable(featureKey, variableKey, null) }.getOrNull()

    fun getVariantValue(featureKey: String, variableKey: String): Boolean? = getBooleanVariant(featureKey, variableKey)

    /** A string variable of an enabled feature; null when the feature is off or has no such variable. */
    fun getStringVariant(featureKey: String, variableKey: String): String? =
        if (!isFeatureEnabled(featureKey)) null
        else runCatching { flags.getStringVariable(featureKey, variableKey, null) }.getOrNull()

    /** The variation of the request-header experiment; FilterParamFactory.createHeaders sends it. */
    fun headerFlag(): String? = stringFlag("api_request_header")

    /** Whether the favourites' long-press flag is on; [default] when the back end cannot say. */
    fun checkFlag(default: Boolean): Boolean =
        runCatching { flags.isEnabled("favorites_long_press") }.getOrDefault(default)

    /** The recommendations tag and its variation ("control" when the user is in none). */
    fun recommendationsConfig(): Pair<String, String> =
        "recommendations" to (stringFlag("recommendations") ?: "control")

    /** The recommendation scheme of a context: home, product list, or else the favourites/empty-bag one. */
    fun recommendationsSchemeName(isHomeContext: Boolean, isPLPContext: Boolean, isV3: Boolean): String = when {
        isHomeContext -> "homepage_rr"
        isPLPContext -> "category_rr"
        isV3 -> "favorites1_rr;favorites2_rr"
        else -> "favorites_rr"
    }

    /** The recommendation placement of a context, same choice as [recommendationsSchemeName]. */
    fun recommendationsPlacementName(isHomeContext: Boolean, isPLPContext: Boolean, isV3: Boolean): String = when {
        isHomeContext -> "home"
        isPLPContext -> "category"
        isV3 -> "favorites"
        else -> "favorites_v2"
    }

    /** Whether signing in merges the guest's bag (and favorites) into the account's. */
    val mergeBagUseCasePropertyV2: Boolean get() = isFeatureEnabled("merge_bag_on_sign_in")

    /** Whether the home feed shows the promo drawer ("pelde to"). */
    fun isPeldeToEnabled(): Boolean = isFeatureEnabled("pelde_to")

    /** The recommendation scheme of the home page ([isHome]) or of the favourites. */
    fun getRecommendationsScheme(isHome: Boolean): String = recommendationsSchemeName(isHome, false, false)

    /** The recommendation placement of the home page ([isHome]) or of the favourites. */
    fun getRecommendationsPlacement(isHome: Boolean): String = recommendationsPlacementName(isHome, false, false)

    /** Whether the promos sheet's header names bonus cash too (the screen-reader fix of the promo code field). */
    fun isPromoCodeSRIssueToggleOn(): Boolean = isFeatureEnabled("promo_code_sr_issue")

    /** Whether a refused promo code shows its error under the field rather than in a banner. */
    fun isPromoCodeInlineErrorEnabled(): Boolean = isFeatureEnabled("promo_code_inline_error")

    /** The recommendations test's variation first, then its flag key. */
    fun getVariantPair(): Pair<String, String> = recommendationsConfig().let { it.second to it.first }

    fun getSchemeCode(isHomeContext: Boolean, isPLPContext: Boolean = false, isV3: Boolean = false): String =
        recommendationsSchemeName(isHomeContext, isPLPContext, isV3)

    fun getSchemeFilter(isHomeContext: Boolean, isPLPContext: Boolean = false, isV3: Boolean = false): String =
        recommendationsPlacementName(isHomeContext, isPLPContext, isV3)

    fun isPdpRecommendationsEnabled(): Boolean = isFeatureEnabled("pdp_recommendations")

    fun isFavoritesIconEnabled(): Boolean = isFeatureEnabled("recommendations_favorites_icon")

    fun priceVariant(): String? = stringFlag("recommendations_price_variant")

    fun ratingPriceVariant(): experiments.RatingPriceVariant =
        experiments.RatingPriceVariant(stringFlag("recommendations_rating_price") ?: "control")

    /** Whether checkout calls go to the checkout service (sent as a header by the gift message save). */
    fun isMicroserviceEnabled(): Boolean = isFeatureEnabled("checkout_microservice")
}
