/*
 * Checks how AnalyticsService hands data to each of its trackers, using two RecordingTrackers to
 * see the exact name and map each receives. Actions go out through trackEvent and screens and page
 * events through sendEvent. Persisted data becomes a string profile and volatile data string
 * session attributes. Null properties are dropped, and opting out silences every path until it is
 * turned off.
 */
package analytics

import analytics.events2.PageViewEvent
import analytics4.AppEvent
import analytics4.ScreenViewEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AnalyticsServiceTest {

    private val first = RecordingTracker()
    private val second = RecordingTracker()
    private val service = AnalyticsService(listOf(first, second))

    @Test
    fun `actions go to every tracker as events and screens as views`() {
        service.trackEvent(AppEvent.BrandSwitchedEvent("A", "B"))
        service.trackScreenView(ScreenViewEvent.SplashScreenEvent)

        // The service adds fs_session_id_app, empty here, and brand_switch_app joins the two
        // brands as "A-B".
        val expected = listOf(
            "event Brand Switched {fs_session_id_app=, brand_app=A, brand_switch_app=A-B}",
            "view Splash {}"
        )
        assertEquals(expected, first.sent)
        assertEquals(expected, second.sent)
    }

    @Test
    fun `persistent data goes to the profile and volatile data to the session, as strings`() {
        val data = object : AnalyticsEvent {
            override val name = "Data"
            override val properties: Map<String, Any?> = mapOf("count" to 3, "missing" to null)
        }
        service.persist(data)
        service.setVolatileData(data)

        // count=3 arrives in a string map, and missing, being null, is left out of both.
        assertEquals(listOf("profile {count=3}", "session {count=3}"), first.sent)
    }

    @Test
    fun `a null property is left out of what is sent`() {
        val event = object : AnalyticsEvent {
            override val name = "Page"
            override val properties: Map<String, Any?> = mapOf("page_type_app" to "t", "page_name_app" to null)
        }
        service.sendPageEvent(event)

        assertEquals(listOf("view Page {page_type_app=t}"), first.sent)
    }

    @Test
    fun `nothing is sent while the user has opted out`() {
        service.setOptOut(true)
        service.track(AppEvent.BackButtonTappedEvent)
        service.trackScreen(PageViewEvent.RegisterScreenDisplayed("account", "Register"))
        service.persist(AppEvent.BackButtonTappedEvent)
        assertTrue(first.sent.isEmpty())

        service.setOptOut(false)
        service.track(AppEvent.BackButtonTappedEvent)
        // Only the event tracked after opting back in appears; the calls made while opted out are
        // not sent later.
        assertEquals(listOf("event Back Button Tapped {fs_session_id_app=}"), first.sent)
    }
}
