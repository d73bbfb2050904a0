package analytics.provider

import analytics.AnalyticsService
import android.app.Application
import app.analytics.AnalyticsEnvironment
import app.analytics.AnalyticsTracker
import app.analytics3.TealiumAnalytics

/**
 * Holds the process-wide [AnalyticsService]. [initialize] starts the app's trackers (Tealium) and
 * registers them with it, once; events sent before that reach no tracker.
 */
class AnalyticsServiceProvider private constructor() {

    private val analyticsService = AnalyticsService()

    @Volatile
    private var trackers: List<AnalyticsTracker>? = null

    fun getAnalyticsService(): AnalyticsService = analyticsService

    fun initialize(
        application: Application,
        environment: AnalyticsEnvironment = AnalyticsEnvironment.Production,
        createTrackers: () -> List<AnalyticsTracker> = { listOf(TealiumAnalytics()) }
    ): List<AnalyticsTracker> = trackers ?: synchronized(this) {
        trackers ?: createTrackers().onEach { tracker ->
            tracker.initialize(application, environment)
            analyticsService.addTracker(tracker)
        }.also { trackers = it }
    }

    companion object {
        @Volatile
        private var instance: AnalyticsServiceProvider? = null

        fun getInstance(): AnalyticsServiceProvider =
            instance ?: synchronized(this) { instance ?: AnalyticsServiceProvider().also { instance = it } }
    }
}
