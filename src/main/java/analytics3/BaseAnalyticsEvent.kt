/*
 * Defines analytics events whose properties always carry a session id entry; the one event here
 * adds an A/B test key built from its experiment and variation ids, plus its own name.
 */
package analytics3

import analytics.AnalyticsEvent
import experiments.ExperimentVariation
import com.fullstory.FS
import analyticsutil.AnalyticsHelper

sealed class BaseAnalyticsEvent : AnalyticsEvent {

    /**
     * Read once when each event instance is constructed, not on every properties access.
     */
    val sessionProperties: Map<String, String> = mapOf("fs_session_id_app" to FS.getCurrentSession())

    data class ABTestBelnolixCarouselEvent (private val experimentIdVariationId: ExperimentVariation) : BaseAnalyticsEvent() {

        private val experimentKey = AnalyticsHelper.buildAbTestValue(experimentIdVariationId.experimentId, experimentIdVariationId.variationId)

        override val name: String = "AB Testing - Belnolix Carousel on HP"

        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "ab_test_client_app" to experimentKey,
                "event_name_app" to name
            )
    }
}
