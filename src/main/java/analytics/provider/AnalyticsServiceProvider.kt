package analytics.provider

import analytics.AnalyticsService
import android.app.Application
import app.analytics.AnalyticsEnvironment
import app.analytics.AnalyticsTracker
import app.analytics3.TealiumAnalytics

/**
 * Holds the process-wide [AnalyticsService]. [initialize] starts the app's trackers (Tealium) and
 * registers them with it, once per application; events sent before that reach no tracker.
 */
class AnalyticsServiceProvider private constructor() {

    private var analyticsService = AnalyticsService()

    @Volatile
    private var trackers: List<AnalyticsTracker>? = null

    /** The application the trackers were started for. */
    private var application: Application? = null

    fun getAnalyticsService(): AnalyticsService = analyticsService

    /** Starts the trackers once per application; a new application (as each Robolectric test has) gets its own service and trackers. */
    fun initialize(
        application: Application,
        environment: AnalyticsEnvironment = AnalyticsEnvironment.Production,
        createTrackers: () -> List<AnalyticsTracker> = { listOf(TealiumAnalytics()) }
    ): List<AnalyticsTracker> = synchronized(this) {
        trackers?.takeIf { this.application === application } ?: run {
            if (this.application != null) analyticsService = AnalyticsService()
            createTrackers().onEach { tracker ->
                tracker.initialize(application, environment)
                analyticsService.addTracker(tracker)
            }.also { trackers = it; this.application = application }
        }
    }

    companion object {
        @Volatile
        private var instance: AnalyticsServiceProvider? = null

        fun getInstance(): AnalyticsServiceProvider =
            instance ?: synchronized(this) { instance ?: AnalyticsServiceProvider().also { instance = it } }
    }
}
