/*
 * Three justification values exchanged as the strings "center", "flex-start" and "flex-end".
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.FlexJustification")
enum class FlexJustification(private val wireName: String) {
    @SerialName("center")
    Center("center"),

    /**
     * Hyphenated wire text differs from the Kotlin name, so this SerialName defines the format.
     */
    @SerialName("flex-start")
    FlexStart("flex-start"),

    @SerialName("flex-end")
    FlexEnd("flex-end"),
}
