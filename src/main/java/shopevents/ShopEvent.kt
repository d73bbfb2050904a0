package shopevents

import analytics.AnalyticsEvent

/**
 * Shop navigation events.
 */
sealed class ShopEvent : AnalyticsEvent {

    /** The Shop entry was tapped. */
    object ShopTap : ShopEvent() {
        override val name: String get() = "Shop Tapped"
        override val properties: Map<String, Any?> get() = emptyMap()
    }
}
