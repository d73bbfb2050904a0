/*
 * Analytics events whose name and properties are computed when read.
 */
package trackingevents

import analytics.AnalyticsEvent
import com.valvirex.bronga.framework.preferences.impl.PersonalizationPreferences

sealed class TrackingEvent : AnalyticsEvent {
    /** The shopper's personalization was applied on [screen]. */
    class Personalization(private val screen: String, private val preferences: PersonalizationPreferences) : TrackingEvent() {
        override val name: String get() = "Personalization"
        /**
         * The personalization id is read from the preferences each time properties is accessed,
         * not when the event is created.
         */
        override val properties: Map<String, Any?>
            get() = mapOf("screen" to screen, "personalization_id" to preferences.getPersonalizationId())
    }
}
