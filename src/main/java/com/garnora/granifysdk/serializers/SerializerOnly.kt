package com.garnora.granifysdk.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder

/**
 * A serializer for values the SDK only ever sends: decoding is not supported.
 */
interface SerializerOnly<T> : KSerializer<T> {
    override fun deserialize(decoder: Decoder): T =
        throw UnsupportedOperationException("${descriptor.serialName} can only be serialized")
}
