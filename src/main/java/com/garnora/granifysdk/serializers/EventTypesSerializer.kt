/*
 * Encode-only serializer that writes an EventTypes value as the string in its description
 * property, with a STRING primitive descriptor to match.
 */
package com.garnora.granifysdk.serializers

import com.garnora.granifysdk.requests.matching.events.EventTypes
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

object EventTypesSerializer : SerializerOnly<EventTypes> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("EventTypes", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: EventTypes) {
        // Only description is written, so values sharing a description encode identically.
        encoder.encodeString(value.description)
    }
}
