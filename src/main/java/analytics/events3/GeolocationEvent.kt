/*
 * Builds the analytics events sent around the geolocation permission prompt: prompt viewed, opt
 * in, denied and permitted. Each event has a fixed name ending in "- Android". Its properties join
 * the shared session map with the brand passed to the constructor.
 */
package analytics.events3

import analytics.AnalyticsEvent
import com.fullstory.FS

sealed class GeolocationEvent : AnalyticsEvent {

    /**
     * This is evaluated once, when each event instance is constructed. The session id recorded is
     * therefore the one current at creation, not at the time the event is sent.
     */
    val sessionProperties = mapOf(
        "fs_session_id_app" to FS.getCurrentSession()
    )

    data class PromptViewed(private val brand: String) : GeolocationEvent() {
        override val name: String
            get() = "Geolocation Prompt Viewed - Android"

        // Each read builds a new map. The brand_app entry is added after fs_session_id_app, and
        // the keys never collide.
        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "brand_app" to brand
            )

        override fun toString(): String {
            return "PromptViewed(brand=$brand)"
        }
    }

    data class GeolocationOptIn(private val brand: String) : GeolocationEvent() {
        override val name: String
            get() = "Geolocation Opt In - Android"

        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "brand_app" to brand
            )

        override fun toString(): String {
            return "GeolocationOpt(brand=$brand)"
        }
    }

    data class GeolocationDenied(private val brand: String) : GeolocationEvent() {
        override val name: String
            get() = "Geolocation Opt In Denied - Android"

        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "brand_app" to brand
            )

        override fun toString(): String {
            return "GeolocationDenied(brand=$brand)"
        }
    }

    data class GeolocationPermitted(private val brand: String) : GeolocationEvent() {
        override val name: String
            get() = "Geolocation Opt In Permitted - Android"

        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "brand_app" to brand
            )

        override fun toString(): String {
            return "GeolocationPermitted(brand=$brand)"
        }
    }
}
