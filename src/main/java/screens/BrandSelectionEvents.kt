package screens

import analytics.AnalyticsEvent

/** Events of choosing a brand on the sign-in / sign-up path. */
sealed class BrandSelectionEvents : AnalyticsEvent {

    /** The brand app chosen (with its extended name) on the page it was chosen from. */
    data class BrandSelectionEvent(private val brandAppExtended: String, private val pageName: String) : BrandSelectionEvents() {
        override val name = "Brand Selection"
        override val properties: Map<String, Any?>
            get() = mapOf("brand_app_extended" to brandAppExtended, "page_name_app" to pageName)
    }
}
