package analytics4

import analytics.AnalyticsEvent

/**
 * The splash event carries no properties.
 */
sealed class ScreenViewEvent : AnalyticsEvent {
    object SplashScreenEvent : ScreenViewEvent() {
        override val name: String get() = "Splash"
        override val properties: Map<String, Any> get() = emptyMap()
    }
}
