package analytics

/**
 * A screen or page view event; [AnalyticsService] sends it as a view rather than as an action.
 */
interface AnalyticsEvent2 : AnalyticsEvent
