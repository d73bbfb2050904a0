/*
 * Checks that ShopAnalyticsTracker sends the start and end of a session as two separately named
 * events, each tagged with screen Featured, in call order.
 */
package app.analytics7

import analytics.AnalyticsService
import analytics.RecordingTracker
import org.junit.Assert.assertEquals
import org.junit.Test

class ShopAnalyticsTrackerTest {

    private val recorder = RecordingTracker()
    private val tracker = ShopAnalyticsTracker(AnalyticsService(listOf(recorder)))

    @Test
    fun `a session's start and end are each sent under their own name`() {
        tracker.trackSessionStart()
        tracker.trackSessionEnd()

        assertEquals(listOf("event Session Started {screen_app=Featured}", "event Session Ended {screen_app=Featured}"), recorder.sent)
    }
}
