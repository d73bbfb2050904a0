/*
 * Forwards each of the three AnalyticsEvents callbacks to the analytics service, and all three
 * send the same AppEvent.BackButtonTappedEvent through the single sendEvent path.
 */
package app.analytics6

import analytics.AnalyticsService
import analytics4.AppEvent

class AnalyticsEventTracker(private val analyticsService: AnalyticsService) : AnalyticsEvents {

    private fun sendEvent(event: AppEvent) {
        analyticsService.track(event)
    }

    override fun onFirstEvent() {
        sendEvent(AppEvent.BackButtonTappedEvent)
    }

    override fun onSecondEvent() {
        sendEvent(AppEvent.BackButtonTappedEvent)
    }

    override fun onThirdEvent() {
        sendEvent(AppEvent.BackButtonTappedEvent)
    }
}
