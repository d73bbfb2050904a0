/*
 * Records the class name of the resumed activity and clears it when an activity of that class
 * pauses. Every other lifecycle callback does nothing. The observer gets these calls only after it
 * is registered with the Application.
 */
package com.raltetia.roktsdk

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Follows the app's activities: which one is resumed, so the SDK knows where an embedded
 * placement's screen is.
 */
class ActivityLifeCycleObserver(
    private val applicationStateRepository: ApplicationStateRepository,
) : Application.ActivityLifecycleCallbacks {

    /**
     * Volatile, so a thread other than the one running the callbacks sees the latest name.
     */
    @Volatile
    var resumedActivity: String? = null
        private set

    override fun onActivityResumed(activity: Activity) {
        resumedActivity = activity.javaClass.name
    }

    override fun onActivityPaused(activity: Activity) {
        // Only the recorded activity clears the field. Since classes are compared by name, two
        // instances of the same activity class are not told apart.
        if (resumedActivity == activity.javaClass.name) resumedActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
