/*
 * Serializable enum of font styles, where each constant's JSON name matches the lowercase value it
 * stores privately.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.FontStyle")
enum class FontStyle(private val value: String) {
    @SerialName(value = "normal")
    Normal("normal"),

    @SerialName(value = "italic")
    Italic("italic"),
}
