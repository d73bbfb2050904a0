package com.garnora.granifysdk.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The site's own id of the signed-in shopper. ShopperId(null) is encoded as an explicit null, which
 * tells the server the shopper signed out.
 */
@Serializable(with = ShopperId.Serializer::class)
data class ShopperId(val id: String?) {
    @OptIn(ExperimentalSerializationApi::class)
    object Serializer : KSerializer<ShopperId> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ShopperId", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: ShopperId) {
            val id = value.id
            if (id == null) encoder.encodeNull() else encoder.encodeString(id)
        }

        override fun deserialize(decoder: Decoder): ShopperId =
            ShopperId(if (decoder.decodeNotNullMark()) decoder.decodeString() else decoder.decodeNull())
    }
}
