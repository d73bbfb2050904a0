/*
 * Turns tracker calls into analytics events and hands each to the injected service. Most calls use
 * sendEvent, some directly and some via the private helpers; the brand page and page type calls
 * use trackEvent instead. Only trackAccountSynced also sends the user property list after its
 * event.
 */
package app.analytics5

import analytics.events2.SessionEvent
import analytics.screens.AccountEvent
import analytics.screens.BrandPageEvents
import analytics.screens.PageDetailsEvents
import analytics.screens.PageTypeEvents
import analytics.screens.ProfileEvent
import analytics.AnalyticsService

/**
 * Analytics tracker implementation class
 */
class AnalyticsTrackerImpl(private val analyticsService: AnalyticsService) : AnalyticsTracker {

    /**
     * Sends only the property names, no values; the list is rebuilt on each call.
     */
    private fun sendUserProperties() {
        val userPropList = listOf(
            "cardholder_status_app",
            "email_address_app",
            "first_name_app",
            "has_gapcash_app",
            "has_rewards_app",
            "has_supercash_app",
            "last_name_app",
            "mtl_status_app",
            "signin_status_app",
            "ext_customer_id_app"
        )
        analyticsService.sendUserProperties(userPropList)
    }

    /**
     * private function to send different account events
     */
    private fun sendAccountEvent(accountEvent: AccountEvent) {
        analyticsService.sendEvent(event = accountEvent)
    }

    private fun sendSignInUpEvent(signInUpEvent: SessionEvent) {
        analyticsService.sendEvent(event = signInUpEvent)
    }

    override fun trackBrandPage(brandApp: String, pageName: String) {
        analyticsService.trackEvent(
            event = BrandPageEvents.BrandPageNameEvent(
                brandAppExtended = brandApp,
                pageName = pageName,
            )
        )
    }

    /**
     * Public but not part of AnalyticsTracker, so it is reachable only through this concrete type;
     * it sends PageNameEvent where trackPageType sends PageTypeDetailEvent.
     */
    fun trackPageTypeEvent(pageType: String, pageName: String) {
        analyticsService.trackEvent(
            event = PageTypeEvents.PageNameEvent(
                pageType = pageType,
                pageName = pageName,
            )
        )
    }

    override fun trackScreenView(screen: String, location: String) {
        sendAccountEvent(
            AccountEvent.ScreenViewEvent(
                screenName = screen,
                location = location,
            )
        )
    }

    override fun trackAccountOpened() {
        // Opened sets the fixed name as pageName, while trackAccountSynced puts the same text in
        // pageType.
        sendAccountEvent(AccountEvent.AccountPageEvent(pageName = "Account"))
    }

    override fun trackAccountSynced() {
        sendAccountEvent(AccountEvent.AccountScreenEvent(pageType = "Account"))
        // Runs after the screen event, so the event is dispatched first.
        sendUserProperties()
    }

    override fun trackSignInTap() {
        // Sends the event by reference with no constructor arguments, as do trackLogout,
        // trackAccountSettings, trackAccountHome and trackAccountCancel.
        sendAccountEvent(AccountEvent.SignInPromptEvent)
    }

    override fun trackBrandCode(brandCode: String) {
        // The brand code is passed as the only argument of ProfileEvent.OpenEmail.
        analyticsService.sendEvent(event = ProfileEvent.OpenEmail(brandCode))
    }

    override fun trackPageType(pageType: String, pageName: String) {
        analyticsService.trackEvent(
            PageTypeEvents.PageTypeDetailEvent(
                pageType = pageType,
                pageName = pageName
            )
        )
    }

    override fun trackLogout() {
        sendAccountEvent(AccountEvent.LogoutEvent)
    }

    override fun trackSignInUpAccount() {
        // Goes out as a SessionEvent with the screen fixed to Account, not as an AccountEvent.
        sendSignInUpEvent(SessionEvent.SignInTapped(screen = "Account"))
    }

    override fun trackAccountSettings() {
        sendAccountEvent(AccountEvent.AccountSettingsEvent)
    }

    override fun trackBrandApp(brandApp: String) {
        // The value goes into ProfileEvent.OtpCodeSubmitted; trackBrandAppChange below uses
        // OtpSaveAndSignInTapped the same way.
        analyticsService.sendEvent(event = ProfileEvent.OtpCodeSubmitted(brandApp))
    }

    override fun trackBrandAppChange(brandApp: String) {
        analyticsService.sendEvent(event = ProfileEvent.OtpSaveAndSignInTapped(brandApp))
    }

    override fun trackBrandSelected(brandApp: String, brandCode: String) {
        // Arguments are positional here, so their order must match the BrandSelectedEvent
        // constructor.
        sendAccountEvent(AccountEvent.BrandSelectedEvent(brandApp, brandCode))
    }

    override fun trackAccountHome() {
        sendAccountEvent(AccountEvent.AccountHomeEvent)
    }
    override fun trackAccountCancel() {
        sendAccountEvent(AccountEvent.AccountCancelEvent)
    }

    override fun trackPageDetails(brandApp: String, brandCode: String, pageType: String) {
        // Uses sendEvent, unlike the trackEvent path of trackPageType.
        analyticsService.sendEvent(
            PageDetailsEvents.PageDetailsEvent(
                brandAppExtended = brandApp,
                brandCode = brandCode,
                pageType = pageType
            )
        )
    }

    override fun trackAuthStatus(brandCode: String, userAuthStatus: String) {
        // Both arguments are passed by name into ProfileEvent.EmailSubmitted.
        analyticsService.sendEvent(
            ProfileEvent.EmailSubmitted(
                brandCode = brandCode,
                userAuthStatus = userAuthStatus
            )
        )
    }


}
