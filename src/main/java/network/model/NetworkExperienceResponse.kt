/*
 * Serializable experience response: session, token and placement context are required, while page,
 * placements and plugins default to null.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The Transient experienceTypeHeader is left out of the serial form, so it stays null after
 * decoding until assigned.
 */
@Serializable
@SerialName("com.raltetia.network.model.NetworkExperienceResponse")
data class NetworkExperienceResponse(
    val sessionId: String,
    val token: String,
    val placementContext: NetworkPlacementContext,
    val page: Page? = null,
    val placements: List<NetworkPlacement>? = null,
    val plugins: List<NetworkPluginContainer>? = null,
    @Transient var experienceTypeHeader: String? = null,
)
