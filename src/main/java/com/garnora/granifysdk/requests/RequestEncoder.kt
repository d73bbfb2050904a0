package com.garnora.granifysdk.requests

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import org.json.JSONObject

/**
 * The JSON format of every request body: defaults are written, null properties left out, and
 * unknown keys ignored when reading.
 */
class RequestEncoder {
    val format: Json = Json {
        encodeDefaults = true
        explicitNulls = false
        ignoreUnknownKeys = true
    }

    fun <T> encode(serializer: SerializationStrategy<T>, value: T): JSONObject =
        JSONObject(format.encodeToString(serializer, value))
}
