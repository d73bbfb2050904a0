/*
 * Singleton analytics event named Add Payment Method that always reports an empty property map.
 */
package analytics6

import analytics.AnalyticsEvent

object AddPaymentMethodEvent : AnalyticsEvent {
    override val name: String get() = "Add Payment Method"
    override val properties: Map<String, Any> get() = emptyMap()
}
