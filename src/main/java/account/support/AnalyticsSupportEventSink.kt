/*
 * Forwards support-screen tracking calls to AnalyticsService, turning each interface call into one
 * fixed AccountEvent or AppEvent.
 */
package account.support

import analytics.AnalyticsService
import analytics.screens.AccountEvent
import analytics4.AppEvent

class AnalyticsSupportEventSink(private val analyticsService: AnalyticsService) : SupportEventSink {
    private fun trackAccountEvent(accountEvent: AccountEvent) {
        analyticsService.track(accountEvent)
    }

    private fun trackSupportEvent(event: AppEvent) {
        analyticsService.track(event)
    }

    override fun trackTitleSelected(title: String) {
        // Only the exact title "Do Not Sell My Info" is tracked; any other title, including a
        // different letter case, records nothing.
        when (title) {
            "Do Not Sell My Info" -> {
                trackAccountEvent(AccountEvent.DoNotSellTitleSelected)
            }
        }
    }

    override fun trackImpression() {
        trackSupportEvent(AppEvent.BackButtonTappedEvent)
    }

    override fun trackDoNotSellSelected() {
        trackAccountEvent(AccountEvent.DoNotSellSelected)
    }
}
