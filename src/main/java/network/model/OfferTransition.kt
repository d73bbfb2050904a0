package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a distribution moves from one offer to the next.
 */
@Serializable
@SerialName("com.raltetia.network.model.OfferTransition")
sealed class OfferTransition {
    @Serializable
    @SerialName("FadeInOut")
    data class FadeInOut(val settings: FadeInOutTransitionSettings) : OfferTransition()
}
