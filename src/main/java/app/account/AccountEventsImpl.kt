/*
 * Implements the account tracking contract by building one analytics event per call and handing it
 * to the injected analytics service.
 */
package app.account

import analytics.screens.AccountEvent
import screens.BrandSelectionEvents
import analytics.AnalyticsService

class AccountEventsImpl(private val analyticsService: AnalyticsService) : AccountEvents {

    /**
     * Shared path for both account events; everything here goes to sendEvent.
     */
    private fun sendAccountEvent(accountEvent: AccountEvent) {
        analyticsService.sendEvent(event = accountEvent)
    }

    override fun trackBrandEvent(brandApp: String, brandCode: String) {
        sendAccountEvent(accountEvent = AccountEvent.BrandAppEvent(
            brandApp = brandApp,
            brandCode = brandCode,
        ))
    }

    override fun trackAccountEvent(brandApp: String, brandCode: String) {
        sendAccountEvent(accountEvent = AccountEvent.BrandCodeEvent(
            brandApp = brandApp,
            brandCode = brandCode,
        ))
    }
    override fun trackSignInUpEvent(brandApp: String, brandCode: String) {
        // Unlike the other two calls, this goes through trackEvent, not sendEvent, and brandCode
        // is passed on as the event's pageName.
        analyticsService.trackEvent(event =
        BrandSelectionEvents.BrandSelectionEvent(
            brandAppExtended = brandApp,
            pageName = brandCode,
        )
        )
    }
}
