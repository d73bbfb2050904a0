/*
 * Singleton analytics event for the schedule-payment tap, reported with screen_app set to Payment
 * Details.
 */
package analytics6

import analytics.AnalyticsEvent

object SchedulePaymentTappedEvent : AnalyticsEvent {
    override val name: String get() = "Schedule Payment Tapped"
    override val properties: Map<String, Any> get() = mapOf(
        "screen_app" to "Payment Details"
    )
}
