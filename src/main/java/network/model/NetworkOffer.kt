/*
 * Serializable offer linking a campaign id to its creative; decoding needs both fields.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkOffer(
    val campaignId: String,
    val creative: NetworkCreative,
)
