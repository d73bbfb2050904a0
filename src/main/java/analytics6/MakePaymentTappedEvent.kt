/*
 * Singleton analytics event for the make-payment tap, tagging screen_app with Card Summary.
 */
package analytics6

import analytics.AnalyticsEvent

object MakePaymentTappedEvent : AnalyticsEvent {
    override val name: String get() = "Make a Payment Tapped"
    override val properties: Map<String, Any> get() = mapOf(
        "screen_app" to "Card Summary"
    )
}
