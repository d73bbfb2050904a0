package data

import com.raltetia.roktsdk.layout.LayoutDocument
import com.raltetia.roktsdk.layout.LayoutDocumentReader
import kotlinx.serialization.json.Json
import network.api.LayoutRequest

/** A view's experience from the backend: its placements with their layout documents. */
class LayoutRepository(private val backend: RoktBackend) {
    fun getExperience(viewName: String, attributes: Map<String, String>): LayoutDocument {
        val body = Json.encodeToString(LayoutRequest.serializer(), LayoutRequest(viewName, attributes))
        return LayoutDocumentReader.read(backend.post("v1/experiences", body))
    }
}
