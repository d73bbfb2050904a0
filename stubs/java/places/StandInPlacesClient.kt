// Stand-in for the Places SDK's client (PlacesClient), whose network layer does not load on this JVM: the one member
// the app calls, findAutocompletePredictions, asks the Places stand-in server (stubs/server/places) at [baseUrl]
// for the predictions of the request's query, off the main thread, and answers them as the SDK's Task does.
package places

import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import java.lang.reflect.Proxy
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executor
import org.json.JSONObject

fun standInPlacesClient(baseUrl: String): PlacesClient =
    Proxy.newProxyInstance(PlacesClient::class.java.classLoader, arrayOf(PlacesClient::class.java)) { _, method, args ->
        check(method.name == "findAutocompletePredictions") { "PlacesClient.${method.name} is not stood in for" }
        val query = (args[0] as FindAutocompletePredictionsRequest).query
        Tasks.call(Executor { Thread(it).start() }) {
            val answer = JSONObject(URL(baseUrl + "maps/api/place/autocomplete/json?input=" + URLEncoder.encode(query, "UTF-8")).readText())
            val predictions = answer.getJSONArray("predictions")
            FindAutocompletePredictionsResponse.newInstance((0 until predictions.length()).map {
                val prediction = predictions.getJSONObject(it)
                AutocompletePrediction.builder(prediction.getString("place_id")).setFullText(prediction.getString("description")).build()
            })
        }
    } as PlacesClient
