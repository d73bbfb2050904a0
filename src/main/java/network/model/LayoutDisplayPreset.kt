/*
 * Lists the three layout display modes and maps each one to its uppercase serialized string.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.LayoutDisplayPreset")
enum class LayoutDisplayPreset(private val value: String) {
    /**
     * Decoding matches these SerialName strings, and by default any other string fails.
     */
    @SerialName("FULLSCREEN") FullScreen(value = "FULLSCREEN"),
    @SerialName("EMBEDDED") Embedded(value = "EMBEDDED"),
    @SerialName("BOTTOMSHEET") BottomSheet(value = "BOTTOMSHEET")
}
