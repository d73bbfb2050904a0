/*
 * create registers a tracker listener that stores each activity status in a local variable. Both
 * the listener and the returned provider capture that variable, so collectData reports the latest
 * status seen since create. The first update arrives only when the tracker next reports; until
 * then every value is null and foreground is false.
 */
package providers

import app.lifecycle2.ActivityTracker
import app.lifecycle2.ProviderContext
import app.lifecycle2.ProviderFactory
import app.lifecycle2.SnapshotProvider

/** Reports the last activity lifecycle change the tracker saw, and whether the app is in front. */
object LifeCycleApplicationProvider : ProviderFactory {
    /**
     * Each call registers another listener with its own stored status. Two providers from one
     * context therefore track separately.
     */
    override fun create(context: ProviderContext): SnapshotProvider {
        var last: ActivityTracker.ActivityStatus? = null
        context.activityTracker.addListener(object : ActivityTracker.ActivityListener {
            override fun onActivityStatus(activityStatus: ActivityTracker.ActivityStatus) {
                last = activityStatus
            }
        })
        return object : SnapshotProvider {
            override val name = "lifecycle"
            override suspend fun collectData(): Map<String, Any?> {
                // The status is read once, so all four entries describe the same update even if
                // the listener fires meanwhile.
                val status = last
                // Foreground is true only when the last state was Resumed or Started. Any other
                // state, or none, reports false.
                return mapOf(
                    "$name.activity" to status?.activity?.javaClass?.simpleName,
                    "$name.state" to status?.type?.name,
                    "$name.timestamp" to status?.timestamp,
                    "$name.foreground" to (status?.type == ActivityTracker.ActivityState.Resumed ||
                        status?.type == ActivityTracker.ActivityState.Started),
                )
            }
        }
    }
}
