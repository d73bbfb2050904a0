/*
 * Wraps one NetworkPlugin in its own serializable type with no other fields.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.NetworkPluginContainer")
data class NetworkPluginContainer(
    val plugin: NetworkPlugin
)
