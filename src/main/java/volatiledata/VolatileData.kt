package volatiledata

import analytics.AnalyticsEvent

/**
 * Values kept for the current session only (AnalyticsService.setVolatileData), each under its
 * data-layer key.
 */
sealed class VolatileData : AnalyticsEvent {

    /** The link the app was opened from, or "NoReferrerURL". */
    data class ReferrerUrl(private val url: String) : VolatileData() {
        override val name get() = "Referrer URL"
        override val properties: Map<String, Any?> get() = mapOf("referrer_url_app" to url)
    }

    /** A trace the app started. */
    data class TraceStarted(private val traceId: String) : VolatileData() {
        override val name get() = "Trace Started"
        override val properties: Map<String, Any?> get() = mapOf("trace_id_app" to traceId)
    }

    /** The trace id a deep link carried. */
    data class TealiumTraceId(private val traceId: String) : VolatileData() {
        override val name get() = "Tealium Trace Id"
        override val properties: Map<String, Any?> get() = mapOf("tealium_trace_id" to traceId)
    }
}
