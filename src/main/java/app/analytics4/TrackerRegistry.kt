package app.analytics4

import tracking.Breadcrumb
import tracking.TrackerEvent

/**
 * Global registry for accessing the EventTracker instance.
 *
 * It must be initialized via [setEventTracker] before any tracking call is made.
 */
object TrackerRegistry {
    /**
     * Every method below reads this field, so any call before setEventTracker throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var eventTracker: EventTracker

    /**
     * A later call replaces the tracker, and all calls after that go to the new one.
     */
    fun setEventTracker(eventTracker: EventTracker) {
        this.eventTracker = eventTracker
    }

    /**
     * Leaves the given breadcrumb with the given tags.
     */
    fun leaveBreadcrumb(breadcrumb: Breadcrumb, tags: Map<String, String>) {
        eventTracker.leaveBreadcrumb(breadcrumb, tags)
    }

    /**
     * Tracks an event with the specified event type, name, and attributes.
     */
    fun trackEvent(eventType: String, eventName: String?, attributes: Map<String, String>) {
        eventTracker.trackEvent(eventType, eventName, attributes)
    }

    /**
     * Records a handled exception with the given attributes.
     */
    fun recordException(exceptionToHandle: Exception, exceptionAttributes: Map<String, String>) {
        eventTracker.recordException(exceptionToHandle, exceptionAttributes)
    }

    /**
     * Starts an interaction for the given event.
     */
    fun logEvent(event: TrackerEvent) {
        eventTracker.logEvent(event)
    }

    /**
     * Ends the interaction for the given event.
     */
    fun logMetric(event: TrackerEvent) {
        eventTracker.logMetric(event)
    }

}
