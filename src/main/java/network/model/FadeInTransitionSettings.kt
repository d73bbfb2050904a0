/*
 * Serializable model holding one integer duration for a fade-in transition.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.FadeInTransitionSettings")
data class FadeInTransitionSettings(
    val duration: Int
)
