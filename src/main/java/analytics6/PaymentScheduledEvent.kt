/*
 * Singleton analytics event for a scheduled payment, sharing the Payment Screen screen_app value
 * with PaymentMadeEvent.
 */
package analytics6

import analytics.AnalyticsEvent

object PaymentScheduledEvent : AnalyticsEvent {
    override val name: String get() = "Payment Scheduled"
    override val properties: Map<String, Any> get() = mapOf(
        "screen_app" to "Payment Screen"
    )
}
