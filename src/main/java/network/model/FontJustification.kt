/*
 * Serializable enum of text justification choices, read from and written to lowercase strings.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class FontJustification(
    private val `value`: String,
    ) {
    /**
     * The SerialName, not the private value, decides the encoded text, so both must stay
     * identical.
     */
    @SerialName("left")
    Left("left"),
    @SerialName("right")
    Right("right"),
    @SerialName("center")
    Center("center"),
    @SerialName("start")
    Start("start"),
    @SerialName("end")
    End("end"),
    @SerialName("justify")
    Justify("justify"),
}
