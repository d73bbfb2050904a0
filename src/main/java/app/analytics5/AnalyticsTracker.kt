/*
 * Contract for the app's analytics calls on the brand, page and account flows; the implementation
 * passes the string arguments into event fields, and the no-argument calls send fixed events.
 */
package app.analytics5

/**
 * Interface to provide contract for event analytics
 */
interface AnalyticsTracker {
    fun trackBrandPage(brandApp: String, pageName: String)
    fun trackScreenView(screen: String, location: String)
    fun trackAccountOpened()
    fun trackAccountSynced()
    fun trackSignInTap()
    fun trackBrandCode(brandCode: String)
    fun trackPageType(pageType: String, pageName: String)
    fun trackLogout()
    fun trackSignInUpAccount()
    fun trackAccountSettings()
    fun trackBrandApp(brandApp: String)
    fun trackBrandAppChange(brandApp: String)
    fun trackBrandSelected(brandApp: String, brandCode: String)
    fun trackAccountHome()
    fun trackAccountCancel()
    fun trackPageDetails(brandApp: String, brandCode: String, pageType: String)
    fun trackAuthStatus(brandCode: String, userAuthStatus: String)
}
