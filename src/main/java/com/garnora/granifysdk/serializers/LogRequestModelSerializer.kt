/*
 * Encodes a LogRequestModel by copying its fields into a private @Serializable surrogate and
 * handing that to the surrogate's generated serializer, which applies the context_data, site_id,
 * js_version and UUID names.
 */
package com.garnora.granifysdk.serializers

import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.requests.matching.log.LogRequestModel
import com.garnora.granifysdk.requests.matching.log.LogTagData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

class LogRequestModelSerializer : SerializerOnly<LogRequestModel> {
    /**
     * Taking the surrogate's descriptor keeps the reported element names and order identical to
     * what serialize writes.
     */
    override val descriptor: SerialDescriptor = LogRequestModelSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: LogRequestModel) {
        // Arguments are positional, so their order must match the surrogate's constructor
        // parameters.
        encoder.encodeSerializableValue(
            LogRequestModelSurrogate.serializer(),
            LogRequestModelSurrogate(
                value.contextData,
                value.level,
                value.name,
                value.message,
                value.siteId,
                value.csid,
                value.stack,
                value.version,
                value.jsVersion,
                value.context,
                value.uuid
            )
        )
    }

    @Serializable
    private data class LogRequestModelSurrogate(
        @SerialName("context_data") val contextData: LogTagData,
        val level: String,
        val name: String,
        val message: String,
        @SerialName("site_id") val siteId: SiteIdentifier,
        val csid: SiteIdentifier? = null,
        val stack: String,
        val version: String,
        @SerialName("js_version") val jsVersion: Int,
        val context: Map<String, JsonElement>?,
        @SerialName("UUID") var uuid: String
    )
}
