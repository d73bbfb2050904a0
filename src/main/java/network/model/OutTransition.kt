/*
 * Sealed serializable model of exit transitions, decoded polymorphically by subtype.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.OutTransition")
sealed class OutTransition {
    /**
     * JSON selects this subtype through the FadeOut discriminator value.
     */
    @Serializable
    @SerialName("FadeOut")
    data class FadeOut(val settings: FadeOutTransitionSettings) : OutTransition()
}
