/*
 * Defines tracking events for the write-a-review flow, each with a fixed event name and a property
 * map. Every event's properties start from a shared map holding the current FullStory session and
 * then add the event's own fields. On a key clash the event's value wins, because map plus keeps
 * the right-hand entry.
 */
package analytics2

import analytics.TrackingEvent

import com.fullstory.FS

sealed class AnalyticsEvent : TrackingEvent {

    /**
     * Evaluated once when an event is constructed, so the event reports the session that was
     * current at creation, not when properties are read.
     */
    val sessionProperties = mapOf("fs_session_id_app" to FS.getCurrentSession())
    data class WriteReviewTapped(
        val eventNameApp: String,
        val reviewLocationApp: String,
        val productId: String,
        val screen: String
    ) : AnalyticsEvent() {
        override val name: String
            get() = "Write A Review Tapped"

        // Rebuilt on every read from the data class fields, so equal events produce equal maps.
        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "event_name_app" to eventNameApp,
                "review_location_app" to reviewLocationApp,
                "product_id_app" to productId,
                "screen_app" to screen
            )
    }


    /**
     * Carries the same fields as WriteReviewFormSubmitted. The two differ only in name.
     */
    data class WriteReviewRatingSubmitted(
        val eventNameApp: String,
        val productId: String
    ) : AnalyticsEvent() {
        override val name: String
            get() = "Product Rating Submitted"

        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "event_name_app" to eventNameApp,
                "product_id_app" to productId
            )
    }

    data class WriteReviewFormSubmitted(
        val eventNameApp: String,
        val productId: String
    ) : AnalyticsEvent() {
        override val name: String
            get() = "Product Review Submitted"

        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "event_name_app" to eventNameApp,
                "product_id_app" to productId
            )
    }
}
