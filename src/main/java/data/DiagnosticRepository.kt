package data

import org.json.JSONObject

/** Failures the SDK meets, sent to the backend's diagnostics so the partner's setup can be checked. */
class DiagnosticRepository(private val backend: RoktBackend) {
    fun report(code: String, message: String, sessionId: String? = null) {
        runCatching {
            backend.post(
                "v1/diagnostics",
                JSONObject().put("code", code).put("message", message).put("sessionId", sessionId).toString(),
            )
        }
    }
}
