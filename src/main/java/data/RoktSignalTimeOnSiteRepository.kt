package data

import java.util.concurrent.ConcurrentHashMap

/** When each session began, for the time the user spent on the partner's site before leaving it. */
class RoktSignalTimeOnSiteRepository {
    private val starts = ConcurrentHashMap<String, Long>()

    fun sessionStarted(sessionId: String, timeMillis: Long) {
        starts.putIfAbsent(sessionId, timeMillis)
    }

    fun timeOnSite(sessionId: String, nowMillis: Long): Long? = starts[sessionId]?.let { nowMillis - it }
}
