package monitoring

import newrelicevents.NewRelicEvent

/** Sends monitoring events. */
interface NewRelicClient {
    fun recordEvent(event: NewRelicEvent)

    /** Records a handled error as an error event. */
    fun recordError(error: Throwable) = recordEvent(NewRelicEvent.NewRelicErrorEvent(error.message ?: error.toString()))

    /** Records a handled exception with what describes it (e.g. a video's URL and error codes). */
    fun recordException(error: Throwable, attributes: Map<String, String>) =
        recordEvent(NewRelicEvent.NewRelicExceptionEvent(error.message ?: error.toString(), attributes))

    /** Records one event. */
    fun record(event: NewRelicEvent) = recordEvent(event)
}
