/*
 * Each BrandTracker callback sends one GeolocationEvent built from the brand string to the
 * analytics service: click, search, view and filter map to the permitted, prompt-viewed, opt-in
 * and denied events.
 */
package analytics

import analytics.AnalyticsService
import analytics.events3.GeolocationEvent

class AnalyticsBrandTracker(private val analytics: AnalyticsService) : BrandTracker {

    override fun trackBrandClick(brand: String) {
        analytics.track(GeolocationEvent.GeolocationPermitted(brand))
    }

    override fun trackBrandSearch(brand: String) {
        analytics.track(GeolocationEvent.PromptViewed(brand))
    }

    override fun trackBrandView(brand: String) {
        analytics.track(GeolocationEvent.GeolocationOptIn(brand))
    }

    override fun trackBrandFilter(brand: String) {
        analytics.track(GeolocationEvent.GeolocationDenied(brand))
    }
}
