/*
 * Fixed analytics event for tapping Privacy Policy on the Card Details screen.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object PrivacyPolicyTappedEvent : AnalyticsEvent {
    override val name: String = "Privacy Policy Tapped"
    override val properties: Map<String, Any> = mapOf("screen_app" to "Card Details")
}
