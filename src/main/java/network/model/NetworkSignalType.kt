/*
 * Lists two signal kinds, each serialized as its exact constant name.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.NetworkSignalType")
enum class NetworkSignalType {
    SignalResponse,
    SignalGatedResponse
}
