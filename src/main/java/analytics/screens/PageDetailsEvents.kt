/*
 * A sealed class holding one data-class event, whose getter maps its three private values to *_app
 * keys on every read.
 */
package analytics.screens

import analytics.AnalyticsEvent

/**
 * A page's details: brand, brand code and page type.
 */
sealed class PageDetailsEvents : AnalyticsEvent {
    data class PageDetailsEvent(
        private val brandAppExtended: String,
        private val brandCode: String,
        private val pageType: String
    ) : PageDetailsEvents() {
        override val name = "Page Details"
        /**
         * brand_app is the same key BrandPageEvents and AccountEvent use for the brand.
         */
        override val properties: Map<String, Any?>
            get() = mapOf("brand_app" to brandAppExtended, "brand_code_app" to brandCode, "page_type_app" to pageType)
    }
}
