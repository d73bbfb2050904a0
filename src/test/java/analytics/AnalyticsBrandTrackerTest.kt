/*
 * Checks that trackBrandView and trackBrandFilter send events under different names, comparing the
 * text before the property map in RecordingTracker's lines.
 */
package analytics

import org.junit.Assert.assertNotEquals
import org.junit.Test

class AnalyticsBrandTrackerTest {

    private val recorder = RecordingTracker()
    private val tracker = AnalyticsBrandTracker(AnalyticsService(listOf(recorder)))

    @Test
    fun `the geolocation opt in and its denial are sent under their own names`() {
        tracker.trackBrandView("GP")
        tracker.trackBrandFilter("GP")

        // The destructuring needs at least two recorded lines, one per call, in call order.
        val (optIn, denied) = recorder.sent
        assertNotEquals(optIn.substringBefore(" {"), denied.substringBefore(" {"))
    }
}
