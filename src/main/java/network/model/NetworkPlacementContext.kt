/*
 * Groups a tag id, page instance id and token; decoding fails unless all three are present, since
 * none has a default.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.NetworkPlacementContext")
data class NetworkPlacementContext(
    val roktTagId: String,
    val pageInstanceGuid: String,
    val token: String,
)
