/*
 * Serializable record pairing campaign and creative identifiers with the creative's content.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkOfferLayout(
    val campaignId: String,
    val creativeId: String,
    val creative: Creative
)
