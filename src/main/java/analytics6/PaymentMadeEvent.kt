/*
 * Singleton analytics event for a completed payment, reported with screen_app set to Payment
 * Screen.
 */
package analytics6

import analytics.AnalyticsEvent

object PaymentMadeEvent : AnalyticsEvent {
    override val name: String get() = "Payment Made"
    override val properties: Map<String, Any> get() = mapOf(
        "screen_app" to "Payment Screen"
    )
}
