/*
 * Serializable label whose single string value is optional.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When value is absent from the input, it decodes as null.
 */
@Serializable
@SerialName("com.raltetia.network.model.SlideStateTriggerLabel")
public data class SlideStateTriggerLabel(
  val value: String? = null,
)
