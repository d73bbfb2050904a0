package events

import analytics.AnalyticsEvent

/**
 * Screen lifecycle events sent under their own names.
 */
sealed class ScreenEvents : AnalyticsEvent {

    data class ScreenClosed(val brandCode: String) : ScreenEvents() {
        override val name: String get() = "Screen Closed"
        override val properties: Map<String, Any?> get() = mapOf("brand_app" to brandCode)
    }
}
