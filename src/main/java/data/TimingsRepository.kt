package data

import java.util.concurrent.ConcurrentHashMap

/** When each step of a page's placements happened (request start, answer, shown), by page instance. */
class TimingsRepository {
    private val timings = ConcurrentHashMap<String, MutableMap<String, Long>>()

    fun record(pageInstanceGuid: String, step: String, timeMillis: Long) {
        timings.getOrPut(pageInstanceGuid) { ConcurrentHashMap() }.putIfAbsent(step, timeMillis)
    }

    fun timings(pageInstanceGuid: String): Map<String, Long> = timings[pageInstanceGuid].orEmpty()
}
