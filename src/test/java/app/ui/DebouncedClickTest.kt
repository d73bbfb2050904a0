/*
 * Checks the onDebouncedClick and onDebouncedLongClick extensions against Robolectric's shadow
 * clock, which moves only when advanceBy is called, so click times are exact.
 */
package app.ui

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class DebouncedClickTest {

    private val view = View(ApplicationProvider.getApplicationContext<Application>())

    @Test
    fun `a second click within the window is ignored and one after it runs`() {
        var clicks = 0
        view.onDebouncedClick(interval = 500L) { clicks++ }

        view.performClick()
        view.performClick()
        // At 499 ms the click is still inside the 500 ms window and is ignored.
        ShadowSystemClock.advanceBy(Duration.ofMillis(499))
        view.performClick()
        assertEquals(1, clicks)

        // At 500 ms the click runs. The window is counted from the accepted click at 0 ms, not
        // from the ignored ones, and a click exactly at the interval is accepted.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1))
        view.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun `an ignored long click is still consumed`() {
        var longClicks = 0
        view.onDebouncedLongClick { longClicks++ }

        // performLongClick returns true even for the ignored second call, so the view reports the
        // long click as handled.
        assertEquals(true, view.performLongClick())
        assertEquals(true, view.performLongClick())
        assertEquals(1, longClicks)

        ShadowSystemClock.advanceBy(Duration.ofMillis(DEFAULT_DEBOUNCE_INTERVAL))
        view.performLongClick()
        assertEquals(2, longClicks)
    }
}
