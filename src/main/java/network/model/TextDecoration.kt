/*
 * Serializable text decoration choices, matched by the lowercase names given in each SerialName.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TextDecoration(private val cssValue: String) {
    @SerialName("underline")
    Underline("underline"),
    /**
     * Serialized with a hyphen, so input must read strike-through, not StrikeThrough.
     */
    @SerialName("strike-through")
    StrikeThrough("strike-through"),
    @SerialName("none")
    None("none"),
}
