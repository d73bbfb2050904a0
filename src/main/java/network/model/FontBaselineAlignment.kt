/*
 * Serializable enum of baseline alignments, where each constant's SerialName matches the text kept
 * in its private value.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class FontBaselineAlignment(
    private val `value`: String,
) {
    @SerialName("super")
    Super("super"),
    @SerialName("sub")
    Sub("sub"),
    @SerialName("baseline")
    Baseline("baseline"),
}
