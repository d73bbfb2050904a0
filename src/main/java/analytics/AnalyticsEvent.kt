package analytics

/**
 * An analytics event: the name it is sent under and the properties sent with it (a null value
 * is left out when sent).
 */
interface AnalyticsEvent {
    val name: String
    val properties: Map<String, Any?>
}
