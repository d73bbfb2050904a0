package analytics

/**
 * An event reported to the analytics trackers.
 */
interface ReportableEvent : AnalyticsEvent
