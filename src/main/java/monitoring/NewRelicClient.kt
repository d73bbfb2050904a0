package monitoring

import newrelicevents.NewRelicEvent

/** Sends monitoring events. */
interface NewRelicClient {
    fun recordEvent(event: NewRelicEvent)
}
