package app.search

/** The shop and search screens' analytics: each call sends one event. */
interface ShopAnalytics {
    fun trackProductSearchResults(productId: String, storeId: String)
    fun trackFeaturedSearchStarted()
    fun trackFeaturedTabTapped()
    fun trackSearchOpened()
    fun trackBackButtonTapped()
    fun trackSearchCleared()
    fun trackProductDetailSearch(productId: String, storeId: String)
    fun trackSearchTapped()
}
