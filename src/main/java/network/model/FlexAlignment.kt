/*
 * Enumerates four flex alignment values; each constant's SerialName, not its Kotlin name, is the
 * string written and read, such as flex-end.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.FlexAlignment")
enum class FlexAlignment (private val value: String) {
	@SerialName("center")
	Center("center"),
	@SerialName("flex-start")
	FlexStart("flex-start"),
	@SerialName("flex-end")
	FlexEnd("flex-end"),
	@SerialName("stretch")
	Stretch("stretch"),
}
