/*
 * Session-scoped analytics events whose property maps combine a shared session entry with
 * event-specific fields.
 */
package analytics.events

import analytics.AnalyticsEvent
import com.fullstory.FS

sealed class SessionAnalyticsEvent : AnalyticsEvent {
    /**
     * Evaluated when each event instance is constructed, not when it is tracked.
     */
    val sessionProperties: Map<String, String> = mapOf("fs_session_id_app" to FS.getCurrentSession())

    data class ConsentToggled(val consent: String) : SessionAnalyticsEvent() {
        override val name = "Personal Info Consent Toggled"
        override val properties = sessionProperties + mapOf(
            "consent_manager_app" to consent
        )

        override fun toString(): String = "Consent(consent=$consent)"
    }
}
