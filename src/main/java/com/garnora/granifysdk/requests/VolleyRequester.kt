package com.garnora.granifysdk.requests

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.NoCache
import org.json.JSONObject

/**
 * Sends the SDK's requests through one Volley queue. Answers and errors are handed to the callbacks
 * on the main thread; an answer the deserializer rejects goes to the error callback.
 */
class VolleyRequester(private val queue: RequestQueue) {
    // The queue is built here rather than by Volley.newRequestQueue, whose stacks need the Apache
    // HTTP classes that current Android no longer ships. Nothing is cached.
    @Suppress("UNUSED_PARAMETER")
    constructor(context: Context) : this(RequestQueue(NoCache(), OkHttpNetwork()).apply { start() })

    fun <T> queueRequest(
        details: JsonPostRequestDetails,
        deserializer: ResponseDeserializer<T>,
        errorHandler: (Exception) -> Unit,
        successHandler: (T) -> Unit
    ) {
        queue.add(jsonRequest(Request.Method.POST, details.url, details.body, deserializer, errorHandler, successHandler))
    }

    fun <T> queueGetRequest(
        url: String,
        deserializer: ResponseDeserializer<T>,
        errorHandler: (Exception) -> Unit,
        successHandler: (T) -> Unit
    ) {
        queue.add(jsonRequest(Request.Method.GET, url, null, deserializer, errorHandler, successHandler))
    }

    private fun <T> jsonRequest(
        method: Int,
        url: String,
        body: JSONObject?,
        deserializer: ResponseDeserializer<T>,
        errorHandler: (Exception) -> Unit,
        successHandler: (T) -> Unit
    ): JsonObjectRequest {
        val request = JsonObjectRequest(method, url, body, { response ->
            runCatching { deserializer.deserialize(response) }
                .onSuccess(successHandler)
                .onFailure { errorHandler(it as? Exception ?: RuntimeException(it)) }
        }, { error -> errorHandler(error) })
        request.setShouldCache(false)
        return request
    }
}
