/*
 * Serializable optional overlay styles, split between the overlay itself and its wrapper.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class OverlayTransitions(
    val own: OverlayStyles? = null,
    val wrapper: OverlayWrapperStyles? = null
)
