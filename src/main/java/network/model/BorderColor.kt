package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A colour for light mode and, optionally, dark mode (hex strings such as "#FF0000").
 */
@Serializable
@SerialName("com.raltetia.network.model.BorderColor")
data class BorderColor(
    val light: String,
    val dark: String? = null,
)
