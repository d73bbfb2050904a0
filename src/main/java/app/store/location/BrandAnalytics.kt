/*
 * Declares the brand and store tracking calls that AnalyticsBrandTracker implements, most of them
 * taking the brand as a string.
 */
package app.store.location

interface BrandAnalytics {
    fun trackBrandSelected(brand: String)
    fun trackStoreSearchOpened()
    fun trackBrandViewed(brand: String)
    fun trackLocationPreference(brand: String, isLocationOn: Boolean)
    fun trackPageViewed()
    fun trackBrandFiltered(brand: String)
    fun trackBrandAdded(brand: String)
}
