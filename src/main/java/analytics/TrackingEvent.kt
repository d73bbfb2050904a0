package analytics

/**
 * An event tracked as a user action.
 */
interface TrackingEvent : AnalyticsEvent
