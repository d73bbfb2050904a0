/*
 * Wraps a site id string so that JSON holds it as a bare string rather than an object, and so that
 * it prints as that string.
 */
package com.garnora.granifysdk.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Identifies a site (or child site) on the matching server; encoded as its plain id string.
 */
@Serializable(with = SiteIdentifier.Serializer::class)
data class SiteIdentifier(val id: String) {
    /**
     * Returning the raw id means string templates show the id itself rather than
     * SiteIdentifier(id=...).
     */
    override fun toString(): String = id

    object Serializer : KSerializer<SiteIdentifier> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("SiteIdentifier", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: SiteIdentifier) = encoder.encodeString(value.id)

        /**
         * Any string is accepted when reading, including a blank one, since no check is made here.
         */
        override fun deserialize(decoder: Decoder): SiteIdentifier = SiteIdentifier(decoder.decodeString())
    }
}
