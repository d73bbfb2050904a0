// Stand-in for Google's Places web service (test code): a MockWebServer on loopback whose dispatcher answers
// from the places in places.json beside this file; any key is taken.
//
//   GET /maps/api/place/autocomplete/json  ?input=  -> {"predictions": [{"description", "place_id"}], "status"}:
//                                                      the places whose description holds the input, any case
//                                                      (status OK, else ZERO_RESULTS)
//   GET /maps/api/place/details/json       ?placeid= -> {"result": {"place_id", "formatted_address",
//                                                      "address_components"}, "status": "OK"}; an unknown id gets
//                                                      {"status": "NOT_FOUND"}, as Google's service answers
package places

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress

class PlacesStubServer(dataFile: File = File("stubs/server/places/places.json")) : Dispatcher() {
    private val places = JsonParser.parseString(dataFile.readText()).asJsonObject.getAsJsonArray("places").map { it.asJsonObject }
    private val server = MockWebServer().also { it.dispatcher = this }

    fun start(): PlacesStubServer = apply { server.start(InetAddress.getByName("127.0.0.1"), 0) }

    /** Base URL (ends in "/") to give the Places setting. */
    fun baseUrl(): String = server.url("/").toString()

    fun stop() = server.shutdown()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val body = JsonObject()
        when (url.encodedPath) {
            "/maps/api/place/autocomplete/json" -> {
                val input = url.queryParameter("input").orEmpty()
                val predictions = JsonArray()
                places.filter { it["description"].asString.contains(input, ignoreCase = true) }.forEach {
                    predictions.add(JsonObject().apply { add("description", it["description"]); add("place_id", it["place_id"]) })
                }
                body.add("predictions", predictions)
                body.addProperty("status", if (predictions.isEmpty) "ZERO_RESULTS" else "OK")
            }
            "/maps/api/place/details/json" -> {
                val place = places.firstOrNull { it["place_id"].asString == url.queryParameter("placeid") }
                place?.let { body.add("result", JsonObject().apply {
                    add("place_id", it["place_id"]); add("formatted_address", it["description"]); add("address_components", it["address_components"])
                }) }
                body.addProperty("status", if (place == null) "NOT_FOUND" else "OK")
            }
            else -> return MockResponse().setResponseCode(404)
        }
        return MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString())
    }
}
