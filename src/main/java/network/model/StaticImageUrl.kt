/*
 * Holds a required light URL and an optional dark one. If dark is absent from the input, it
 * defaults to null.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.StaticImageUrl")
data class StaticImageUrl(
    val light: String,
    val dark: String? = null
)
