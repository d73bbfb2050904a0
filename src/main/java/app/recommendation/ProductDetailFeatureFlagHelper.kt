package app.recommendation

import com.google.gson.Gson
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.SoldOutProducts
import featureflags.FeatureFlagHelper

/**
 * The product detail page's flags, read from the app's feature flags. The shipping and returns
 * copy is a string variable of the "pdp_shipping_returns" feature (its drop-ship form for
 * drop-ship products); the new page and the sold-out state are on unless turned off.
 */
class ProductDetailFeatureFlagHelper(
    private val featureFlagHelper: FeatureFlagHelper,
    private val brandName: String
) : ProductDetailFeatureFlags {

    override fun getShippingAndReturns(isDropShip: Boolean): String? =
        featureFlagHelper.getStringVariant("pdp_shipping_returns", if (isDropShip) "dropship_header" else "header")

    override fun isDropshipEnabled(): Boolean = featureFlagHelper.isFeatureEnabled("pdp_dropship")

    override fun isNewPdpEnabled(): Boolean = featureFlagHelper.getBooleanVariant("pdp", "new_pdp") ?: true

    override fun isSoldOutEnabled(): Boolean = featureFlagHelper.getBooleanVariant("pdp", "sold_out") ?: true

    override fun getBrandName(): String? = brandName

    /** The brand's entry (keyed by its prefix) of the "pdp_sold_out_products" feature, a JSON object; null when absent or unreadable. */
    override fun getSoldOutProducts(brandPrefix: String): SoldOutProducts? =
        featureFlagHelper.getStringVariant("pdp_sold_out_products", brandPrefix)?.let {
            runCatching { Gson().fromJson(it, SoldOutProducts::class.java) }.getOrNull()
        }
}
