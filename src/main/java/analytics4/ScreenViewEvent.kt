package analytics4

import analytics.AnalyticsEvent2

/**
 * Uses AnalyticsEvent2, not AnalyticsEvent; the splash event carries no properties.
 */
sealed class ScreenViewEvent : AnalyticsEvent2 {
    object SplashScreenEvent : ScreenViewEvent() {
        override val name: String get() = "Splash"
        override val properties: Map<String, Any> get() = emptyMap()
    }
}
