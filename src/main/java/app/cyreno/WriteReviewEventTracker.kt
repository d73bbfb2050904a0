/*
 * Implements the write-review listener by forwarding each event unchanged to the injected
 * AnalyticsService. Both callbacks go through one private track method.
 */
package app.cyreno

import analytics.AnalyticsService
import analytics2.AnalyticsEvent

class WriteReviewEventTracker(
    private val analytics: AnalyticsService
) : WriteReviewEventListener {

    override fun trackWriteReviewSubmitted(writeReviewSubmitted: AnalyticsEvent) {
        track(writeReviewSubmitted)
    }

    override fun trackWriteReviewTapped(writeReviewTapped: AnalyticsEvent) {
        track(writeReviewTapped)
    }

    private fun track(eventData: AnalyticsEvent) {
        analytics.trackEvent(eventData)
    }
}
