package sessiontracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import featureflags.FeatureFlagHelper

/**
 * Counts foreground sessions: a session starts when the first activity starts after none was
 * started, and ends when the last one stops. Nothing is counted while the flag is off.
 */
class SessionTrackingCallbacks(
    private val featureFlagHelper: FeatureFlagHelper
) : Application.ActivityLifecycleCallbacks {
    private var startedActivities = 0

    var sessionCount = 0
        private set

    var sessionStartMillis: Long? = null
        private set

    override fun onActivityStarted(activity: Activity) {
        if (!featureFlagHelper.isSessionTrackingEnabled()) return
        if (startedActivities++ == 0) {
            sessionCount++
            sessionStartMillis = System.currentTimeMillis()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedActivities == 0) return
        if (--startedActivities == 0) sessionStartMillis = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
