package app.recommendation

import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.SoldOutProducts

/** Feature flags read by the product detail screen. */
interface ProductDetailFeatureFlags {
    /** The shipping and returns copy header as JSON, or null when none is configured. */
    fun getShippingAndReturns(isDropShip: Boolean): String?
    fun isDropshipEnabled(): Boolean
    fun isNewPdpEnabled(): Boolean
    fun isSoldOutEnabled(): Boolean
    fun getBrandName(): String?

    /** The products listed as sold out for a brand, or null when none are configured. */
    fun getSoldOutProducts(brandPrefix: String): SoldOutProducts? = null
}
