/*
 * Serializable fade-out settings holding one integer duration.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Duration has no default, so input without it fails to decode.
 */
@Serializable
@SerialName("com.raltetia.network.model.FadeOutTransitionSettings")
public data class FadeOutTransitionSettings(
  val duration: Int,
)
