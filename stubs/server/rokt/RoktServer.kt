// Stand-in for the placement SDK's backend, on loopback. It serves each view's experience
// (plugins with their outer layout documents, in the network.model schema: NetworkExperienceResponse)
// from experiences.json
// beside this file, opening a new session per request, and records every event the SDK posts.
//
//   POST /v1/experiences  {"pageIdentifier": view, "attributes": {...}}  (header rokt-tag-id, echoed as roktTagId)
//   POST /v1/events       [{"eventType", "instanceGuid", "token", "sessionId", ...}]
//   GET  /v1/init         the tag's feature flags and fonts ("init" in experiences.json)
//   POST /v1/diagnostics  {"code", "message", "sessionId"}, recorded
package rokt

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject

class RoktServer(dataFile: File = File("stubs/server/rokt/experiences.json")) : Dispatcher() {

    private val data = JSONObject(dataFile.readText())
    private val views: JSONObject = data.getJSONObject("views")
    val diagnostics: MutableList<JSONObject> = CopyOnWriteArrayList()
    private val sessions = AtomicInteger()
    val events: MutableList<JSONObject> = CopyOnWriteArrayList()
    val experienceRequests: MutableList<JSONObject> = CopyOnWriteArrayList()
    val server = MockWebServer().also { it.dispatcher = this }

    fun start(): RoktServer = apply { server.start(java.net.InetAddress.getByName("127.0.0.1"), 0) }

    fun baseUrl(): String = server.url("/").toString()

    fun stop() = server.shutdown()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath
        if (request.getHeader("rokt-tag-id").isNullOrEmpty()) return json(401, JSONObject().put("error", "no tag id"))
        return when {
            request.method == "POST" && path == "/v1/experiences" -> experience(JSONObject(request.body.readUtf8()), request.getHeader("rokt-tag-id")!!)
            request.method == "POST" && path == "/v1/events" -> {
                val posted = JSONArray(request.body.readUtf8())
                for (i in 0 until posted.length()) events += posted.getJSONObject(i)
                json(200, JSONObject().put("received", posted.length()))
            }
            request.method == "GET" && path == "/v1/init" -> json(200, data.optJSONObject("init") ?: JSONObject())
            request.method == "POST" && path == "/v1/diagnostics" -> {
                diagnostics += JSONObject(request.body.readUtf8())
                json(200, JSONObject().put("received", 1))
            }
            else -> json(404, JSONObject().put("error", "no route $path"))
        }
    }

    private fun experience(body: JSONObject, tagId: String): MockResponse {
        experienceRequests += body
        val view = body.optString("pageIdentifier")
        val sessionId = "session-${sessions.incrementAndGet()}"
        val plugins = views.optJSONArray(view) ?: JSONArray()
        val response = JSONObject()
            .put("sessionId", sessionId)
            .put("token", "token-$sessionId")
            .put("placementContext", JSONObject()
                .put("roktTagId", tagId)
                .put("pageInstanceGuid", "page-$sessionId")
                .put("token", "context-$sessionId"))
            .put("plugins", plugins)
        return json(200, response)
    }

    private fun json(code: Int, body: Any) = MockResponse()
        .setResponseCode(code)
        .setHeader("Content-Type", "application/json")
        .setBody(body.toString())

    fun eventsOfType(type: String): List<JSONObject> = events.filter { it.optString("eventType") == type }
}
