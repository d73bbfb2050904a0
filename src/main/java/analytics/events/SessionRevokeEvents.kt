package analytics.events

import analytics.AnalyticsEvent

/** The session was revoked on the server at sign-out. */
object SessionRevokedEvent : AnalyticsEvent {
    override val name = "Session Revoked"
    override val properties: Map<String, Any?> = emptyMap()
}

/** The server refused to revoke the session at sign-out. */
object SessionRevokeFailedEvent : AnalyticsEvent {
    override val name = "Session Revoke Failed"
    override val properties: Map<String, Any?> = emptyMap()
}
