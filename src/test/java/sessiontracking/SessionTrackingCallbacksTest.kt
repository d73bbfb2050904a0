/*
 * Calls SessionTrackingCallbacks' activity start and stop hooks by hand, with FakeFeatureFlags
 * behind FeatureFlagHelper. A session begins with the first started activity and lasts while any
 * started activity is not yet stopped. It ends when the last one stops, and with the
 * session_tracking flag off no session is counted.
 */
package sessiontracking

import android.app.Activity
import android.app.Application
import featureflags.FakeFeatureFlags
import featureflags.FeatureFlagHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionTrackingCallbacksTest {
    private val first = Robolectric.buildActivity(Activity::class.java).get()
    private val second = Robolectric.buildActivity(Activity::class.java).get()

    @Test
    fun aSessionSpansTheStartedActivitiesAndANewOneBeginsAfterTheLastStops() {
        val callbacks = SessionTrackingCallbacks(FeatureFlagHelper(FakeFeatureFlags(enabled = setOf("session_tracking"))))
        callbacks.onActivityStarted(first)
        callbacks.onActivityStarted(second)
        // One of two started activities stops, so the session stays open, the count is still 1 and
        // a start time is kept.
        callbacks.onActivityStopped(first)
        assertEquals(1, callbacks.sessionCount)
        assertNotNull(callbacks.sessionStartMillis)

        callbacks.onActivityStopped(second)
        assertNull(callbacks.sessionStartMillis)
        // Starting an activity after all have stopped opens a second session.
        callbacks.onActivityStarted(first)
        assertEquals(2, callbacks.sessionCount)
    }

    @Test
    fun nothingIsCountedWhileTheFlagIsOff() {
        val callbacks = SessionTrackingCallbacks(FeatureFlagHelper(FakeFeatureFlags()))
        callbacks.onActivityStarted(first)
        callbacks.onActivityStopped(first)
        assertEquals(0, callbacks.sessionCount)
    }
}
