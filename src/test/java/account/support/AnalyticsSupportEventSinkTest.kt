/*
 * Checks, through a recording tracker behind the analytics service, that the support sink reports
 * a title selection only on an exact title match and always reports the do-not-sell choice.
 */
package account.support

import analytics.AnalyticsService
import analytics.RecordingTracker
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsSupportEventSinkTest {

    @Test
    fun `only the exact do-not-sell title is reported when selected`() {
        val tracker = RecordingTracker()
        val sink = AnalyticsSupportEventSink(AnalyticsService(listOf(tracker)))

        sink.trackTitleSelected("Do not sell my info")
        // These titles differ only in letter case, yet one title event is expected, so the match
        // is case-sensitive.
        sink.trackTitleSelected("Do Not Sell My Info")
        sink.trackDoNotSellSelected()

        assertEquals(listOf("event Do Not Sell Title Selected {}", "event Do Not Sell Selected {}"), tracker.sent)
    }
}
