package newrelicevents

/** A custom monitoring event: its type name and attributes. */
abstract class NewRelicEvent(val eventType: String) {
    abstract val attributes: Map<String, Any?>

    /** A step of the home feed's load: where it came from and what state it reached. */
    class Featured(val source: String, val state: String) : NewRelicEvent("Featured") {
        override val attributes: Map<String, Any?> get() = mapOf("source" to source, "state" to state)
    }

    /** An error code or message met by the app, e.g. a sign-in page's error code. */
    class NewRelicErrorEvent(val error: String) : NewRelicEvent("Error") {
        override val attributes: Map<String, Any?> get() = mapOf("error" to error)
    }

    /** A handled exception: its message and the attributes that describe where it happened. */
    class NewRelicExceptionEvent(val error: String, val extra: Map<String, String>) : NewRelicEvent("Exception") {
        override val attributes: Map<String, Any?> get() = extra + ("error" to error)
    }

    /** A step of a screen's own flow (e.g. the departments screen): where it came from and what state it reached. */
    class Custom(val source: String, val state: String) : NewRelicEvent("Custom") {
        override val attributes: Map<String, Any?> get() = mapOf("source" to source, "state" to state)
    }

    /** A step of a user action (e.g. sign-in): the action's name and the step it reached. */
    class Action(val action: String, val state: String) : NewRelicEvent("Action") {
        override val attributes: Map<String, Any?> get() = mapOf("action" to action, "state" to state)
    }
}
