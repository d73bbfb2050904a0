/*
 * Fixed analytics event for tapping the call link on Card Details.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object CallLinkTappedEvent : AnalyticsEvent {
    override val name: String = "Call Link Tapped"
    override val properties: Map<String, Any> = mapOf("screen_app" to "Card Details")
}
