/*
 * Holds one log entry: message, level, stack, SDK code and protocol versions, and the shopper,
 * site and session identifiers read from State inside runSynced. LogRequestModelSerializer, used
 * through RequestEncoder's format, turns the model into a JSONObject, which LogQueuer puts in the
 * request's logs array.
 */
package com.garnora.granifysdk.requests.matching.log

import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.LogSource
import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.requests.RequestEncoder
import com.garnora.granifysdk.serializers.LogRequestModelSerializer
import com.garnora.granifysdk.state.State
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.encodeToJsonElement
import org.json.JSONException
import org.json.JSONObject

@Serializable(with = LogRequestModelSerializer::class)
class LogRequestModel(message: String, logLevel: Level, stack: String, sdkConfig: SDKConfiguration, state: State, source: LogSource, context : MutableMap<String, JsonElement>? = null) {
    /**
     * uuid, siteId and contextData are assigned only in the runSynced block in init. Reading one
     * before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var uuid: String
    lateinit var siteId: SiteIdentifier
    lateinit var contextData: LogTagData
    var csid: SiteIdentifier? = null

    private val nameCharLimit = 100

    val level: String = logLevel.name
    val name: String

    val message: String
    val jsVersion: Int
    val version: String
    val stack: String
    var context: MutableMap<String, JsonElement>? = null

    init {
        // The caller's map is kept by reference, so addMessageToContext writes into that same map.
        this.context = context
        // A 150-character message gives a name of its first 100 characters and also puts the full
        // text in context under "message". A message of exactly 100 characters becomes the name
        // unchanged and leaves context alone.
        if (message.length > nameCharLimit) {
            this.name = message.take(nameCharLimit)
            addMessageToContext(message)
        } else {
            this.name = message
        }
        this.message = message

        version = sdkConfig.codeVersion
        jsVersion = sdkConfig.protocolVersion
        this.stack = stack

        state.runSynced {
            this@LogRequestModel.uuid = shopper.uuid
            this@LogRequestModel.siteId = siteId
            this@LogRequestModel.csid = childSiteId
            contextData =  LogTagData(
                logLevel,
                session?.matchingGroup?.groupId ?: 0,
                session?.sessionId ?: 0,
                source
            )
        }
    }

    private fun addMessageToContext(message: String) {
        // A null context gets a new map. An existing "message" key is overwritten.
        if (this.context == null) {
            this.context = mutableMapOf()
        }
        val messageJson = Json.encodeToJsonElement(message)
        this.context?.put("message", messageJson)
    }

    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject {
        // Builds a new RequestEncoder on each call and uses its format for the string that
        // JSONObject then parses.
        val format = RequestEncoder().format
        val json = format.encodeToString(this)
        return JSONObject(json)
    }
}
