/*
 * Encode-only serializer that passes each Double through RoundingHelper and writes the result, so
 * only the encoded form is rounded and the object's own value stays unchanged.
 */
package com.garnora.granifysdk.serializers

import com.garnora.granifysdk.util.RoundingHelper
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

/**
 * A serializer for [Double] values that rounds to one decimal place before encoding.
 */
object DoubleToOneDecimalSerializer : SerializerOnly<Double> {
    /**
     * Declared as a DOUBLE primitive so formats write the value as a plain number.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("DoubleToOneDecimal", PrimitiveKind.DOUBLE)

    override fun serialize(encoder: Encoder, value: Double) {
        val roundedValue = RoundingHelper.roundToOneDecimal(value)
        encoder.encodeDouble(roundedValue)
    }
}
