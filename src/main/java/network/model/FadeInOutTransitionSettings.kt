package network.model

import kotlinx.serialization.Serializable

/**
 * Settings of a fade in / fade out transition, holding its duration.
 * */
@Serializable
data class FadeInOutTransitionSettings(
    val duration: Int
)
