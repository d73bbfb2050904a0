/*
 * Sends A/B test variant events: each public method wraps the given variant string in its own
 * ABTestVariant subtype and passes it through trackPlpEvent to the injected AnalyticsService.
 */
package app.search

import abtest.ABTestVariant

import analytics.AnalyticsService

class PlpAnalyticsTracker(analyticsService: AnalyticsService) {

    private val analyticsService: AnalyticsService = analyticsService

    private fun trackPlpEvent(event: ABTestVariant) {
        analyticsService.track(event)
    }

    fun trackPlpView(variant: String) {
        trackPlpEvent(ABTestVariant.ABTestingBRColorSwatches(variant))
    }

    fun trackPlpTap(variant: String) {
        trackPlpEvent(ABTestVariant.ABTestingPLPPercentageOffPrice(variant))
    }

    fun trackPlpScroll(variant: String) {
        trackPlpEvent(ABTestVariant.ABTestingProductBadgingPLP(variant))
    }
}
