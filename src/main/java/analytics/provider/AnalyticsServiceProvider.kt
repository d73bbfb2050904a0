package analytics.provider

import analytics.AnalyticsService

/**
 * Holds the process-wide [AnalyticsService] for callers that are not given one.
 */
class AnalyticsServiceProvider private constructor() {

    private val analyticsService = AnalyticsService()

    fun getAnalyticsService(): AnalyticsService = analyticsService

    companion object {
        @Volatile
        private var instance: AnalyticsServiceProvider? = null

        fun getInstance(): AnalyticsServiceProvider =
            instance ?: synchronized(this) { instance ?: AnalyticsServiceProvider().also { instance = it } }
    }
}
