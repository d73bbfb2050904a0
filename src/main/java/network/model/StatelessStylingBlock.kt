/*
 * Serializable wrapper carrying a single style value of type T under the serial key default.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.StatelessStylingBlock")
data class StatelessStylingBlock<T>(
    @SerialName("default") val default: T
)
