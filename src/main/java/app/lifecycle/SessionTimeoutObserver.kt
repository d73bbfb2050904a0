/*
 * Asks the attached activity to handle a session timeout when the app returns to the foreground
 * more than a day after the last recorded activity.
 */
package app.lifecycle

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class SessionTimeoutObserver : LifecycleObserver {
    /**
     * Starts at 0, so the first start reports expired unless updateLastActiveTime ran earlier.
     */
    private var lastActiveTime: Long = 0
    var activity: Activity? = null

    fun isSessionExpired(): Boolean {
        return System.currentTimeMillis() - lastActiveTime > ONE_DAY_MILLIS
    }

    fun updateLastActiveTime(time: Long) {
        lastActiveTime = time
    }

    // Lets the host handle a timeout when the app comes back after more than a day.
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        val activity = activity
        if (isSessionExpired() && activity is MainNavHost) {
            activity.onSessionTimeout()
            // Reset only after a handled timeout; without a MainNavHost activity the old time
            // stays.
            lastActiveTime = System.currentTimeMillis()
        }
    }

    companion object {
        private const val ONE_DAY_MILLIS = 1000L * 60 * 60 * 24 // 24 hours
    }
}
