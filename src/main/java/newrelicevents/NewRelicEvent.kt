package newrelicevents

/** A custom monitoring event: its type name and attributes. */
abstract class NewRelicEvent(val eventType: String) {
    abstract val attributes: Map<String, Any?>
}
