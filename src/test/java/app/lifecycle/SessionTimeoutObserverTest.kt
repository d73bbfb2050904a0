/*
 * Checks SessionTimeoutObserver's expiry clock. The last active time is set by hand,
 * isSessionExpired is read, and onMoveToForeground must call onSessionTimeout on a MainNavHost
 * only once the session has expired.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionTimeoutObserverTest {

    /**
     * A minimal MainNavHost that only counts timeouts. Its bottom navigation throws, so the test
     * fails if the observer reaches for it.
     */
    class Host : Activity(), MainNavHost {
        var timeouts = 0
        override fun onSessionTimeout() { timeouts++ }
        override fun getBottomNavigationView(): BottomNavigationView = throw UnsupportedOperationException()
        override fun showMessage(userMessage: String) {}
    }

    @Test
    fun sessionExpiresAfterADayAndTheHostIsToldOnceOnForeground() {
        val observer = SessionTimeoutObserver()
        val host = Host()
        observer.activity = host

        // One minute ago is well inside the day, so the session has not expired and the host is
        // not called.
        observer.updateLastActiveTime(System.currentTimeMillis() - 60_000)
        assertFalse(observer.isSessionExpired())
        observer.onMoveToForeground()
        assertEquals(0, host.timeouts)

        // 25 hours ago is 25 × 60 × 60 × 1000 = 90,000,000 ms, past the one-day limit. The next
        // foreground therefore reports exactly one timeout.
        observer.updateLastActiveTime(System.currentTimeMillis() - 25L * 60 * 60 * 1000)
        assertTrue(observer.isSessionExpired())
        observer.onMoveToForeground()
        assertEquals(1, host.timeouts)
        // The clock restarted, so the next foreground within the day does not time out again.
        assertFalse(observer.isSessionExpired())
        observer.onMoveToForeground()
        assertEquals(1, host.timeouts)
    }

    @Test
    fun anActivityThatIsNoNavHostIsNotTold() {
        val observer = SessionTimeoutObserver()
        // A plain Activity is not a MainNavHost. A fresh observer with no recorded activity still
        // reads as expired after the foreground call.
        observer.activity = Activity()
        observer.onMoveToForeground()
        // Still expired: only a MainNavHost resets the clock.
        assertTrue(observer.isSessionExpired())
    }
}
