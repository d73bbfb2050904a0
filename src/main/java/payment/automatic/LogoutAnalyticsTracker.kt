/*
 * Sends the two logout outcomes to analytics: the primary action as a revoked-session event and
 * the secondary action as a failed-revoke event.
 */
package payment.automatic

import analytics.AnalyticsService
import analytics.events.SessionRevokeFailedEvent
import analytics.events.SessionRevokedEvent

class LogoutAnalyticsTracker(
    private val analytics: AnalyticsService
) : LogoutTracker {

    override fun trackPrimaryAction() {
        analytics.track(SessionRevokedEvent)
    }

    override fun trackSecondaryAction() {
        analytics.track(SessionRevokeFailedEvent)
    }
}
