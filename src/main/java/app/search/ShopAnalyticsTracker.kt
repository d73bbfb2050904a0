/*
 * Turns search and shop actions into analytics events: each method builds a ShopEvent or AppEvent
 * and hands it to the single AnalyticsService through trackShopEvent or trackEvent.
 */
package app.search

import shopevents.ShopEvent

import analytics4.AppEvent

import analytics.AnalyticsService

class ShopAnalyticsTracker(analyticsService: AnalyticsService) : ShopAnalytics {

    private val analyticsService: AnalyticsService = analyticsService

    /**
     * Separate from trackShopEvent only by parameter type; both forward the event to
     * analyticsService.track unchanged.
     */
    private fun trackEvent(event: AppEvent) {
        analyticsService.track(event)
    }

    private fun trackShopEvent(event: ShopEvent) {
        analyticsService.track(event)
    }

    /**
     * Wraps the single product and store ids in one-element lists, as ProductSearchResults takes
     * lists; trackProductDetailSearch does the same.
     */
    override fun trackProductSearchResults(productId: String, storeId: String) {
        trackShopEvent(ShopEvent.ProductSearchResults(listOf(productId), listOf(storeId)))
    }

    override fun trackFeaturedSearchStarted() {
        trackShopEvent(ShopEvent.FeaturedSearch("Featured"))
    }

    override fun trackFeaturedTabTapped() {
        trackShopEvent(ShopEvent.FeaturedTab)
    }

    override fun trackSearchOpened() {
        trackShopEvent(ShopEvent.SearchOpened)
    }

    /**
     * The only method here that emits an AppEvent rather than a ShopEvent.
     */
    override fun trackBackButtonTapped() {
        trackEvent(AppEvent.BackButtonTappedEvent)
    }

    override fun trackSearchCleared() {
        trackShopEvent(ShopEvent.SearchCleared)
    }

    override fun trackProductDetailSearch(productId: String, storeId: String) {
        trackShopEvent(ShopEvent.ProductDetailSearch(listOf(productId), listOf(storeId)))
    }

    override fun trackSearchTapped() {
        trackShopEvent(ShopEvent.SearchTapped)
    }

    /**
     * Has no override, so it is not part of ShopAnalytics and callers need the concrete type; the
     * same holds for trackFeaturedSearch and trackSearchWithPage.
     */
    fun trackSearchSubmitted(
        searchText: String,
        internalSearchKeyword: String,
        searchResultsCount: String,
        searchSource: String
    ) {
        trackShopEvent(
            ShopEvent.SearchQueryEvent(
                searchText,
                internalSearchKeyword,
                searchResultsCount,
                searchSource
            )
        )
    }

    /**
     * Fixes the middle field to "Featured", the same label trackFeaturedSearchStarted sends.
     */
    fun trackFeaturedSearch(searchText: String, searchSource: String) {
        trackShopEvent(
            ShopEvent.SearchSourceEvent(
                searchText,
                "Featured",
                searchSource
            )
        )
    }

    /**
     * searchIncludesDropship may be null and is forwarded unchanged.
     */
    fun trackSearchWithPage(
        searchText: String,
        internalSearchKeyword: String,
        searchResultsCount: String,
        searchSource: String,
        pageType: String,
        pageName: String,
        searchIncludesDropship: String?

    ) {
        trackShopEvent(
            ShopEvent.SearchPageEvent(
                searchText,
                internalSearchKeyword,
                searchResultsCount,
                searchSource,
                pageType,
                pageName,
                searchIncludesDropship
            )
        )
    }

}
