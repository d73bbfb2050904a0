package network.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads a node N (whose children are C) with nodeSerializer and builds the wrapper T from it through
 * its constructor; writes a T back as its node.
 */
open class ConstructorBasedPolymorphicSerializer<N, C, T>(
    private val nodeSerializer: KSerializer<N>,
    private val construct: (N) -> T,
    private val nodeOf: (T) -> N,
) : KSerializer<T> {
    override val descriptor: SerialDescriptor get() = nodeSerializer.descriptor

    override fun deserialize(decoder: Decoder): T = construct(decoder.decodeSerializableValue(nodeSerializer))

    override fun serialize(encoder: Encoder, value: T) = encoder.encodeSerializableValue(nodeSerializer, nodeOf(value))
}
