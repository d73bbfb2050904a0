/*
 * Defines the two product-list display events. Each names itself through the sealed constructor
 * and builds its properties from its fields on every read.
 */
package cdpevents

import analytics.AnalyticsEvent

/** The product list screens were shown: by category or by search. */
sealed class ProductListEvent(override val name: String) : AnalyticsEvent {

    data class ScreenDisplayed(val pageType: String, val pageName: String, val promoBannerApp: String, val testVariation: String) :
        ProductListEvent("Product List Displayed") {
        override val properties: Map<String, Any?>
            get() = mapOf("page_type" to pageType, "page_name" to pageName, "promo_banner_app" to promoBannerApp, "test_variation" to testVariation)
    }

    /**
     * Sends the same keys as ScreenDisplayed except promo_banner_app, under its own event name.
     */
    data class SearchScreenDisplayed(val pageType: String, val pageName: String, val testVariation: String) :
        ProductListEvent("Product List Search Displayed") {
        override val properties: Map<String, Any?>
            get() = mapOf("page_type" to pageType, "page_name" to pageName, "test_variation" to testVariation)
    }
}
