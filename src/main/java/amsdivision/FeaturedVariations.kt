/*
 * Each brand getter reads its own flag key through one shared helper, which turns the flag's
 * variation value into an OptimizelyVariation.
 */
package amsdivision

import com.valvirex.bronga.domain.utils.OptimizelyVariation
import featureflags.FeatureFlagHelper

/** The featured-feed variation each brand's shopper is in; null outside the experiment. */
class FeaturedVariations(private val featureFlagHelper: FeatureFlagHelper) {
    fun getAthletaVariation(): OptimizelyVariation? = variation("shop_featured_variation_at")
    fun getBananaRepublicVariation(): OptimizelyVariation? = variation("shop_featured_variation_br")
    fun getGapVariation(): OptimizelyVariation? = variation("shop_featured_variation_gap")
    fun getOldNavyVariation(): OptimizelyVariation? = variation("shop_featured_variation_on")

    /**
     * Null and blank values both give null; a value "b" gives OptimizelyVariation("b").
     */
    private fun variation(flag: String): OptimizelyVariation? =
        featureFlagHelper.getVariationValue(flag)?.takeIf { it.isNotBlank() }?.let { OptimizelyVariation(it) }
}
