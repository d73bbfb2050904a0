package data

import org.json.JSONArray
import org.json.JSONObject

/** The event repository: signals about a session's offers, posted to the backend. */
class EventRepository(private val backend: RoktBackend) {
    fun postEvent(sessionId: String, pageInstanceGuid: String, eventType: String, instanceGuid: String, token: String) {
        val event = JSONObject()
            .put("sessionId", sessionId)
            .put("eventType", eventType)
            .put("instanceGuid", instanceGuid)
            .put("token", token)
            .put("pageInstanceGuid", pageInstanceGuid)
        backend.post("v1/events", JSONArray().put(event).toString())
    }
}
