/*
 * Singleton analytics event for the view-all-transactions tap, sharing the Card Summary screen_app
 * value with MakePaymentTappedEvent.
 */
package analytics6

import analytics.AnalyticsEvent

object ViewAllTransactionsTappedEvent : AnalyticsEvent {
    override val name: String get() = "View All Transactions Tapped"
    override val properties: Map<String, Any> get() = mapOf(
        "screen_app" to "Card Summary"
    )
}
