/*
 * Builds a log batch holding one entry and posts it as JSON to the matching server's /log path
 * through the Volley requester. Each queueRequest call builds a new LogRequestModel, so shopper
 * and session data come from State as it is at that moment.
 */
package com.garnora.granifysdk.requests.matching.log

import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.LogSource
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.requests.JsonPostRequestDetails
import com.garnora.granifysdk.requests.VolleyRequester
import com.garnora.granifysdk.state.State
import kotlinx.serialization.json.JsonElement
import org.json.JSONArray
import org.json.JSONObject

class LogQueuer(private val sdkConfig: SDKConfiguration, private val state: State, private val volleyRequester: VolleyRequester) {
    private fun url(): String {
        // The address is read from the site configuration on every call, not cached.
        return sdkConfig.siteConfiguration.matchingServerAddress + "/log"
    }

    private fun createRequestBody(
        message: String,
        logLevel: Level,
        stack: String,
        source: LogSource,
        context: MutableMap<String, JsonElement>? = null
    ): JSONObject {
        // The list always holds one serialized entry, so the body is {"logs": [entry]}. A
        // JSONException from toJSONObject propagates out of queueRequest.
        val logs = listOf(LogRequestModel(message, logLevel, stack, sdkConfig, state, source, context).toJSONObject())
        return JSONObject().put("logs", JSONArray(logs))
    }

    fun queueRequest(
        message: String,
        logLevel: Level,
        stack: String,
        source: LogSource,
        context: MutableMap<String, JsonElement>? = null
    ) {
        val postBody = createRequestBody(message, logLevel, stack, source, context)
        val details = JsonPostRequestDetails(url(),  postBody)
        // Logger::log is passed as a function reference alongside the deserializer.
        val logAndExceptionHandler = Logger::log

        // The response of a log request is not used.
        volleyRequester.queueRequest(details, LogResponseModel.LogResponseDeserializer(), logAndExceptionHandler, {})
    }
}
