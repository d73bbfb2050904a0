/*
 * Decides from remote feature flags whether in-house product recommendations are enabled for each
 * screen, and which test parameters the product detail page sends. Every flag read goes through a
 * weakly held helper, so a collected helper reads as disabled and as the control variation.
 */
package app.recommendation

import app.util.orDefault
import featureflags.FeatureFlagHelper
import java.lang.ref.WeakReference

class ProductRecommendationFlagGate(
    featureFlagHelper: FeatureFlagHelper,
    private val brandPrefix: String
) : ProductRecommendationGate {

    private val featureFlagHelper = WeakReference(featureFlagHelper)

    private val isServiceMigrationEnabled: Boolean
        get() = featureFlagHelper.get()?.isFeatureEnabled("product_recommendation_service_migration") ?: false

    override fun isEnabledForScreen(fromScreen: String): Boolean {
        val result =
            if (isInVariation("inhouse")) {
                // With brandPrefix "ab_" and screen "pdp", this reads the variant named
                // "enable_ab_pdp" under the migration flag.
                val flagName = "enable_$brandPrefix$fromScreen"
                (
                    featureFlagHelper.get()?.let {
                        it.getVariantValue(
                            "product_recommendation_service_migration", flagName,
                        )
                    }
                    ).orDefault(false)
            } else {
                false
            }
        return result
    }

    override fun buildPdpTestParameters(comesFromScreen: String): String? {
        val sb = StringBuilder()

        return if (comesFromScreen == "COMES_FROM_PDP") {
            with(sb) {
                append(brandPrefix)
                append("product1test1_rr")
                append(";")
                append(brandPrefix)
                append("product2test1_rr")
            }
            // For "COMES_FROM_PDP" with prefix "ab_" this gives
            // "ab_product1test1_rr;ab_product2test1_rr"; any other screen gets null.
            sb.toString()
        } else {
            null
        }
    }

    override fun isInVariation(variationKey: String) = isServiceMigrationEnabled && getVariation() == variationKey

    /**
     * An empty variation string also falls back to "control", just like a missing helper.
     */
    fun getVariation() =
        featureFlagHelper.get()?.getVariationValue("product_recommendation_service_migration")
            ?.ifEmpty { "control" } ?: "control"
}
