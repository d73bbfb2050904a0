/*
 * Forwards WebViewTracker calls to AnalyticsService as AppEvent values: the default call sends the
 * back-button event, and the video call sends a video-started event with the screen type and name.
 */
package webview

import analytics.AnalyticsService
import analytics4.AppEvent

class AnalyticsWebViewTracker(
    private val analyticsService: AnalyticsService,
) : WebViewTracker {
    private fun sendEvent(event: AppEvent) {
        analyticsService.trackEvent(event)
    }

    override fun trackDefaultEvent() {
        sendEvent(AppEvent.BackButtonTappedEvent)
    }

    override fun trackVideoEvent(
        screenType: String,
        videoName: String,
    ) {
        sendEvent(AppEvent.VideoPlayedStartedEvent(screenType, videoName))
    }
}
