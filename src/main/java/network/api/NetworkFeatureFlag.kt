/*
 * Serializable holder of a single boolean field, match.
 */
package network.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.api.NetworkFeatureFlag")
public data class NetworkFeatureFlag(
    val match : Boolean
)
