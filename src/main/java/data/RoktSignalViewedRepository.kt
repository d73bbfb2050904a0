package data

import java.util.Collections

/** The offers already reported as viewed, so each impression is signalled once a session. */
class RoktSignalViewedRepository {
    private val viewed = Collections.synchronizedSet(mutableSetOf<String>())

    /** True the first time instanceGuid is marked in sessionId. */
    fun markViewed(sessionId: String, instanceGuid: String): Boolean = viewed.add("$sessionId/$instanceGuid")
}
