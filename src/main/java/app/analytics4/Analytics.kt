package app.analytics4

import tracking.Breadcrumb
import tracking.TrackerEvent

 /**
 * Analytics facade for the app module.
 * Delegates to TrackerRegistry for convenience.
 */
object Analytics {

     /**
      * Leaves a breadcrumb for debugging or analysis purposes.
      */
     fun leaveBreadcrumb(breadcrumb: Breadcrumb, tags: Map<String, String> = emptyMap()) {
         // tags defaults to an empty map. Every call here goes through TrackerRegistry, so it
         // throws until TrackerInitializer.initialize or setEventTracker has run.
         TrackerRegistry.leaveBreadcrumb(breadcrumb, tags)
     }

     /**
      * Track a custom event with a specific event type, event name, and attributes.
      */
     fun trackEvent(eventType: String, eventName: String?, attributes: Map<String, String>) {
         TrackerRegistry.trackEvent(eventType, eventName, attributes)
     }

     /**
      * Record a handled exception for error tracking.
      */
     fun recordException(exceptionToHandle: Exception, exceptionAttributes: Map<String, String> = emptyMap()) {
         // Only handled exceptions are expected here; the attributes default to an empty map.
         TrackerRegistry.recordException(exceptionToHandle, exceptionAttributes)
     }

     /**
      * Starts an interaction for the given event.
      */
     fun logEvent(event: TrackerEvent) {
         TrackerRegistry.logEvent(event)
     }

     /**
      * Ends the interaction for the given event.
      */
     fun logMetric(event: TrackerEvent){
         TrackerRegistry.logMetric(event)
     }

}
