package app.analytics4

import android.content.Context
import analytics5.AnalyticsTracker
import analytics5.NewRelicTracker
import tracking.Breadcrumb
import tracking.TrackerConfiguration
import tracking.TrackerEvent

/**
 * EventTracker provides a centralized interface for managing analytics tracking operations.
 * it supports both singleton and dependency-injected provider configurations,
 * allowing retrieval or creation of an instance depending on the application's structure.
 */
class EventTracker(private val provider: AnalyticsTracker) {
    /**
     * The Context constructor always uses NewRelicTracker as the provider.
     */
    constructor(context: Context) : this(NewRelicTracker(context))

    fun leaveBreadcrumb(breadcrumb: Breadcrumb, tags: Map<String, String>) {
        provider.recordBreadcrumb(breadcrumb, tags)
    }

    fun trackEvent(eventType: String, eventName: String?, attributes: Map<String, String>) {
        provider.recordCustomEvent(eventType, eventName, attributes)
    }

    fun recordException(exceptionToHandle: Exception, exceptionAttributes: Map<String, String>) {
        provider.recordHandledException(exceptionToHandle, exceptionAttributes)
    }

    fun configure(configuration: TrackerConfiguration) {
        // Nothing here requires configure before other calls; the order is up to the caller.
        provider.start2(configuration)
    }

    fun logEvent(event: TrackerEvent){
        provider.startInteraction(event)
    }

    fun logMetric(event: TrackerEvent){
        provider.endInteraction(event)
    }

    companion object {
        @Volatile
        private var instance: EventTracker? = null

        /**
         * Retrieves a singleton instance of [EventTracker] using the provided Context
         */
        fun getInstance(context: Context): EventTracker = instance ?: synchronized(this) {
            instance ?: EventTracker(context)
                .also { instance = it }
        }

        /**
         * Retrieves a singleton instance of [EventTracker] using the provided [AnalyticsTracker] provider.
         */
        fun getInstance(provider: AnalyticsTracker): EventTracker = instance ?: synchronized(this) {
            instance ?: EventTracker(provider)
                .also { instance = it }
        }
    }
}
