/*
 * Checks that after TrackerInitializer.initialize, the static Analytics calls reach the provider
 * it was given. RecordingProvider turns each AnalyticsTracker callback into one string, so one
 * assertion can compare the whole call order. The provider is expected to be started with the
 * configuration's token first. After that come the breadcrumb, the custom event and the handled
 * exception, and logEvent and logMetric turn into the start and end of an interaction.
 */
package app.analytics4

import analytics5.AnalyticsTracker
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import tracking.Breadcrumb
import tracking.TrackerConfiguration
import tracking.TrackerEvent

class TrackerInitializerTest {

    /**
     * Every override only appends to calls, so the list holds exactly what was routed here, in
     * order.
     */
    private class RecordingProvider : AnalyticsTracker {
        val calls = mutableListOf<String>()
        override fun recordHandledException(exceptionToHandle: Exception, exceptionAttributes: Map<String, Any>?) {
            // The attribute map is printed as it is; the test expects {} for an exception that was
            // recorded without attributes.
            calls += "exception ${exceptionToHandle.message} $exceptionAttributes"
        }
        override fun endInteraction(event: TrackerEvent) { calls += "end ${event.name}" }
        override fun startInteraction(event: TrackerEvent) { calls += "start ${event.name}" }
        override fun start2(configuration: TrackerConfiguration) { calls += "start tracker ${configuration.applicationToken}" }
        override fun recordBreadcrumb(breadcrumb: Breadcrumb, attributes: Map<String, String>) {
            calls += "breadcrumb ${breadcrumb.name} $attributes"
        }
        override fun recordCustomEvent(eventType: String, eventName: String?, attributes: Map<String, String>) {
            calls += "event $eventType $eventName $attributes"
        }
    }

    @Test
    fun `once initialized, the app-wide calls reach the started provider in order`() {
        val provider = RecordingProvider()
        // Analytics is used statically from here on, so initialize has to run before any of those
        // calls to make start tracker token-1 come first.
        TrackerInitializer(Application(), provider)
            .initialize(TrackerConfiguration(TrackerConfiguration.Provider.NewRelic, "token-1"))

        Analytics.leaveBreadcrumb(Breadcrumb("TokenLoopTracking"), mapOf("reason" to "empty"))
        Analytics.trackEvent("Checkout", null, mapOf("step" to "review"))
        Analytics.recordException(IllegalStateException("boom"))
        Analytics.logEvent(TrackerEvent("Home load"))
        // logEvent is expected as the start and logMetric as the end of the interaction with the
        // same name.
        Analytics.logMetric(TrackerEvent("Home load"))

        assertEquals(
            listOf(
                "start tracker token-1",
                "breadcrumb TokenLoopTracking {reason=empty}",
                "event Checkout null {step=review}",
                "exception boom {}",
                "start Home load",
                "end Home load"
            ),
            provider.calls
        )
    }
}
