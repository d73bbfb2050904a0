/*
 * Sealed, serializable hierarchy of entry transitions.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.InTransition")
sealed class InTransition {

    /**
     * "FadeIn" is the polymorphic type discriminator written when this subclass is encoded.
     */
    @Serializable
    @SerialName("FadeIn")
    data class FadeIn(val settings: FadeInTransitionSettings) : InTransition()
}
