/*
 * Wraps an existing descriptor so it reports a new serial name, while Kotlin class delegation
 * forwards every other descriptor property to the wrapped one.
 */
package com.garnora.granifysdk.serializers

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * A [SerialDescriptor] decorator that allows to change serialized name of the given [original].
 */
@ExperimentalSerializationApi
@OptIn(kotlinx.serialization.SealedSerializationApi::class)
class DelegateSerialDescriptor(override val serialName: String, original: SerialDescriptor) : SerialDescriptor by original {
    init {
       require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
       // Any non-primitive kind can be renamed this way.
       require(original.kind !is PrimitiveKind) { "For primitive descriptors please use 'PrimitiveSerialDescriptor' instead" }
       // The wrapper must actually change the name; reusing the original's name fails with
       // IllegalArgumentException.
       require(serialName != original.serialName) { "The name of the wrapped descriptor ($serialName) cannot be the same as the name of the original descriptor (${original.serialName})" }
    }
}
