/*
 * Declares the activity lifecycle tracking contract, in which listeners receive timestamped status
 * events. It also holds a single process-wide ActivityTrackerImpl that is created lazily.
 */
package app.lifecycle2

import activitytracking.ActivityTrackerImpl
import android.app.Activity
import android.app.Application
import time.Clock

interface ActivityTracker {
    fun addListener(listener: ActivityListener)

    enum class ActivityState {
        Created,
        Started,
        Stopped,
        Resumed,
        Paused,
        Destroyed,
    }

    /**
     * The timestamp defaults to Clock.now() when the status is built, not when a listener receives
     * it.
     */
    data class ActivityStatus(
        val type: ActivityState,
        val activity: Activity,
        val timestamp: Long = Clock.now()
    )

    interface ActivityListener {
        fun onActivityStatus(activityStatus: ActivityStatus)
    }

    companion object {
        @Volatile
        private var trackerInstance: ActivityTrackerImpl? = null

        @JvmStatic
        fun getInstance(application: Application): ActivityTracker {
            // Default activity buffer of ten seconds.
            return getOrCreateTracker(application, 10L)
        }

        @JvmStatic
        fun getOrCreateTracker(
            application: Application,
            activityBufferInSeconds: Long
        ): ActivityTracker {
            // This uses double-checked locking on the volatile field, so the first caller's buffer
            // wins and later calls with a different activityBufferInSeconds get the existing
            // tracker unchanged.
            return trackerInstance ?: synchronized(this) {
                trackerInstance ?: ActivityTrackerImpl(
                    application,
                    activityBufferInSeconds
                ).also { trackerInstance = it }
            }
        }
    }
}
