package telemetry

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Collects telemetry events for one configuration. Events recorded before start are kept and
 * count once the client is started.
 */
class TelemetryClient(val config: SdkConfig) {
    data class Event(val name: String, val attributes: Map<String, String>, val time: Long)

    private val events = ConcurrentLinkedQueue<Event>()

    @Volatile
    var isStarted = false
        private set

    fun start() { isStarted = true }

    fun record(name: String, attributes: Map<String, String> = emptyMap()) {
        events.add(Event(name, attributes, System.currentTimeMillis()))
    }

    fun recorded(): List<Event> = events.toList()
}
