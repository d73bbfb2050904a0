/*
 * Serializable overflow mode; each constant's serialized name equals its label string.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Overflow(val label: String) {
    @SerialName("hidden") Hidden("hidden"),
    @SerialName("visible") Visible("visible"),
}
