package analytics5

import tracking.Breadcrumb
import tracking.TrackerConfiguration
import tracking.TrackerEvent

/**
 * Defines the methods to interact with an external analytics tracker
 */
interface AnalyticsTracker {

    /**
     * Records a handled exception in the tracker
     * @param exceptionToHandle The [Exception] to be recorded
     * @param exceptionAttributes The exception attributes for the record
     */
    fun recordHandledException(
        exceptionToHandle: Exception,
        exceptionAttributes: Map<String, Any>?
    )

    /**
     * Notifies the tracker that a [TrackerEvent] has ended
     * @param event The [TrackerEvent]
     */
    fun endInteraction(event: TrackerEvent)

    /**
     * Notifies the tracker that a [TrackerEvent] is started
     * @param event The [TrackerEvent]
     */
    fun startInteraction(event: TrackerEvent)

    /**
     * Starts the tracker
     * @param configuration The [TrackerConfiguration]
     */
    fun start2(configuration: TrackerConfiguration)

    /**
     * Records a [Breadcrumb]
     * @param breadcrumb The [Breadcrumb]
     * @param attributes The record attributes
     */
    fun recordBreadcrumb(breadcrumb: Breadcrumb, attributes: Map<String, String>)

    /**
     * Records a custom event
     * @param eventType The type of the event
     * @param eventName The name of the event
     * @param attributes The event attributes
     */
    fun recordCustomEvent(eventType: String, eventName: String?, attributes: Map<String, String>)
}
