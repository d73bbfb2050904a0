package app.recommendation

/** Feature flags read by the product detail screen. */
interface ProductDetailFeatureFlags {
    /** The shipping and returns copy header as JSON, or null when none is configured. */
    fun getShippingAndReturns(isDropShip: Boolean): String?
    fun isDropshipEnabled(): Boolean
    fun isNewPdpEnabled(): Boolean
    fun isSoldOutEnabled(): Boolean
    fun getBrandName(): String?
}
