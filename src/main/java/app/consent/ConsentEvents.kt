/*
 * Reports consent changes as ConsentToggled session events on the injected analytics service,
 * tagged "consent:true" when granted and "consent:false" when revoked.
 */
package app.consent

import analytics.events.SessionAnalyticsEvent
import analytics.AnalyticsService

class ConsentEvents(private val analyticsService: AnalyticsService) {
    private fun sendEvent(event: SessionAnalyticsEvent){
        analyticsService.trackEvent(event)
    }
    fun sendConsentGranted(){
        this.sendEvent(SessionAnalyticsEvent.ConsentToggled("consent:true"))
    }
    fun sendConsentRevoked(){
        this.sendEvent(SessionAnalyticsEvent.ConsentToggled("consent:false"))
    }
}
