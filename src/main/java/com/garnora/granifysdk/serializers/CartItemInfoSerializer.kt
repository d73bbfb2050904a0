/*
 * Encodes the cart item info's items, a map from sku to product info, as one JSON object. Each
 * value is written by CartItemInfoProductSerializer, and decoding is not supported.
 */
package com.garnora.granifysdk.serializers

import com.garnora.granifysdk.models.CartItemInfo
import com.garnora.granifysdk.models.CartItemInfoProduct
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

/**
 * Writes the cart item info as one object keyed by sku.
 */
object CartItemInfoSerializer : SerializerOnly<CartItemInfo> {
    /**
     * One map serializer is built once and reused, and its descriptor is the one declared below.
     */
    private val mapSerializer = MapSerializer(String.serializer(), CartItemInfoProductSerializer)

    override val descriptor: SerialDescriptor = mapSerializer.descriptor

    override fun serialize(encoder: Encoder, value: CartItemInfo) {
        encoder.encodeSerializableValue(mapSerializer, value.items)
    }
}
