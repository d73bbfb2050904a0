package app.services.analytics

import analytics.AnalyticsService
import analytics.provider.AnalyticsServiceProvider

/** The analytics service the card screens report to. */
class AnalyticsServiceLocator private constructor() {
    fun getAnalytics(): AnalyticsService = AnalyticsServiceProvider.getInstance().getAnalyticsService()

    companion object {
        val instance: AnalyticsServiceLocator = AnalyticsServiceLocator()
    }
}
