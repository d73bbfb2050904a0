/*
 * Maps each BrandAnalytics call to one event and sends it through the AnalyticsService. Store
 * events pass through trackStoreEvent, which stamps them with the optional page type and page name
 * before tracking. App events are tracked unchanged, and the store-search call uses update rather
 * than track.
 */
package app.store.location

import analytics4.AppEvent
import store.locator.analytics.AnalyticsEvent
import store.locator.analytics.StoreEvent
import analytics.AnalyticsService

class AnalyticsBrandTracker(
    private val analyticsService: AnalyticsService,
    private val pageType : String? = null,
    private val pageName: String? = null
    ) : BrandAnalytics {

    private fun trackAppEvent(event: AppEvent) {
        analyticsService.track(event)
    }

    private fun trackStoreEvent(storeEvent: AnalyticsEvent) {
        // Each setter runs only for a non-null value, so a tracker built with the default nulls
        // leaves both page fields on the event as they are.
        pageType?.let { storeEvent.setPageType(it) }
        pageName?.let { storeEvent.setPageName(it) }
        analyticsService.track(storeEvent)
    }

    override fun trackBrandSelected(brand: String) {
        trackStoreEvent(AnalyticsEvent.AvailableStoreViewed(brand))
    }

    override fun trackStoreSearchOpened() {
        analyticsService.update(StoreEvent.UpdateStoreEvent)
    }

    override fun trackBrandViewed(brand: String) {
        trackStoreEvent(AnalyticsEvent.StoresSearched(brand))
    }

    override fun trackLocationPreference(brand: String, isLocationOn: Boolean) {
        trackStoreEvent(AnalyticsEvent.FindAnotherStoreTapped(brand, isLocationOn))
    }

    override fun trackPageViewed() {
        trackAppEvent(AppEvent.BackButtonTappedEvent)
    }

    override fun trackBrandFiltered(brand: String) {
        trackStoreEvent(AnalyticsEvent.InStockStoresEnabled(brand))
    }

    override fun trackBrandAdded(brand: String) {
        trackStoreEvent(AnalyticsEvent.UnavailableStoreViewed(brand))
    }

    /**
     * Sends the same BackButtonTappedEvent as trackPageViewed, without any page fields.
     */
    fun sendPageView() {
        trackAppEvent(AppEvent.BackButtonTappedEvent)
    }
}
