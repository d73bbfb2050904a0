package monitoring

import newrelicevents.NewRelicEvent

/** Sends monitoring events. */
interface NewRelicClient {
    fun recordEvent(event: NewRelicEvent)

    /** Records a handled error as an error event. */
    fun recordError(error: Throwable) = recordEvent(NewRelicEvent.NewRelicErrorEvent(error.message ?: error.toString()))
}
