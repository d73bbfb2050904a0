/*
 * Callback contract for reporting write-review submit and tap analytics events.
 */
package app.cyreno

import analytics2.AnalyticsEvent

interface WriteReviewEventListener {
    fun trackWriteReviewSubmitted(writeReviewSubmitted: AnalyticsEvent)

    fun trackWriteReviewTapped(writeReviewTapped: AnalyticsEvent)
}
