/*
 * Sealed size that is either a fixed amount or a percentage, each holding one Float.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When encoded polymorphically, each subclass is identified by its own SerialName.
 */
@Serializable
@SerialName("com.raltetia.network.model.PeekThroughSize")
public sealed class PeekThroughSize {
    @SerialName("Fixed")
    @Serializable
    public data class Fixed(val value: Float) : PeekThroughSize()

    @SerialName("Percentage")
    @Serializable
    public data class Percentage(val value: Float) : PeekThroughSize()
}
