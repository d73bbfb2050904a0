/*
 * Registers itself for the application's activity callbacks when it is built. Each callback
 * becomes an ActivityStatus, which is appended to a buffer and passed to every listener. One lock
 * on the buffer covers both reporting and adding a listener, so a new listener hears its replayed
 * statuses before any newer live one.
 */
package activitytracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.lifecycle2.ActivityTracker
import app.lifecycle2.ActivityTracker.ActivityState
import app.lifecycle2.ActivityTracker.ActivityStatus
import time.Clock
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Follows every activity of the application and reports each lifecycle change to the listeners.
 * Statuses of the last activityBufferInSeconds are kept, so a listener added late still hears
 * what happened just before it was added.
 */
class ActivityTrackerImpl(
    application: Application,
    private val activityBufferInSeconds: Long
) : ActivityTracker, Application.ActivityLifecycleCallbacks {

    private val listeners = CopyOnWriteArrayList<ActivityTracker.ActivityListener>()
    /**
     * Appended in report order, so prune can drop entries from the front until it reaches one
     * inside the window.
     */
    private val buffer = ArrayDeque<ActivityStatus>()

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun addListener(listener: ActivityTracker.ActivityListener) {
        synchronized(buffer) {
            prune(Clock.now())
            // The snapshot and the replay run under the lock, so no live status can come in
            // between them and none is heard twice.
            val recent = buffer.toList()
            listeners.add(listener)
            recent.forEach(listener::onActivityStatus)
        }
    }

    private fun prune(now: Long) {
        // Seconds times 1000 gives the window in the timestamps' milliseconds; for example, a
        // 5-second buffer at now 20000 drops entries stamped before 15000.
        val oldest = now - activityBufferInSeconds * 1000
        while (buffer.isNotEmpty() && buffer.first().timestamp < oldest) buffer.removeFirst()
    }

    private fun report(type: ActivityState, activity: Activity) {
        val status = ActivityStatus(type, activity)
        synchronized(buffer) {
            buffer.addLast(status)
            // Pruned against the new status's own timestamp, so the buffer never keeps more than
            // the window behind the latest report.
            prune(status.timestamp)
            listeners.forEach { it.onActivityStatus(status) }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = report(ActivityState.Created, activity)
    override fun onActivityStarted(activity: Activity) = report(ActivityState.Started, activity)
    override fun onActivityResumed(activity: Activity) = report(ActivityState.Resumed, activity)
    override fun onActivityPaused(activity: Activity) = report(ActivityState.Paused, activity)
    override fun onActivityStopped(activity: Activity) = report(ActivityState.Stopped, activity)
    /**
     * Saving state is not one of the statuses reported to listeners, so it is not buffered or
     * passed on.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) = report(ActivityState.Destroyed, activity)
}
