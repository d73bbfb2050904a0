package baganalytics

/** Names where a product tapped in the bag came from (a carousel, the empty bag) for analytics. */
interface BagAnalyticsProductSourceHelper {
    fun getProductSource(productSourceCarousel: String?, isEmptyBag: Boolean): String?
}
