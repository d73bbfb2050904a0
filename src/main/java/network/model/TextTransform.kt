package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defines how to transform text content of an element.
 */
@Serializable
enum class TextTransform(private val value: String) {
    @SerialName("capitalize") Capitalize("capitalize"),
    @SerialName("uppercase") Uppercase("uppercase"),
    @SerialName("lowercase") Lowercase("lowercase"),
    @SerialName("none") None("none")
}
