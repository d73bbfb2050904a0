package analytics.screens

import analytics.AnalyticsEvent

/**
 * A brand's page: the brand as brand_app and the page as page_name_app.
 */
sealed class BrandPageEvents : AnalyticsEvent {
    data class BrandPageNameEvent(private val brandAppExtended: String, private val pageName: String) : BrandPageEvents() {
        override val name = "Brand Page"
        override val properties: Map<String, Any?>
            get() = mapOf("brand_app" to brandAppExtended, "page_name_app" to pageName)
    }
}
