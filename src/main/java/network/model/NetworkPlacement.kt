/*
 * Serializable placement record holding identifiers, layout codes, string configurables and the
 * list of slots it contains.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default decoder settings every key must be present,
 * including the nullable placementLayoutCode.
 */
@Serializable
@SerialName("com.raltetia.network.model.NetworkPlacement")
data class NetworkPlacement(
    val id: String,
    val instanceGuid: String,
    val token: String,
    val placementLayoutCode: PlacementLayoutCode?,
    val offerLayoutCode: String,
    val targetElementSelector: String,
    val placementConfigurables: Map<String, String>,
    val slots: List<NetworkSlot>
)
