package com.garnora.granifysdk.requests

import org.json.JSONObject

/**
 * Turns a server's JSON answer into a model; throws (e.g. JSONException) when the answer lacks
 * what the model needs.
 */
fun interface ResponseDeserializer<T> {
    fun deserialize(response: JSONObject): T
}
