/*
 * Holds an optional icon string, null when the "icon" key is absent.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.SlideStateTriggerThumb")
data class SlideStateTriggerThumb(
    val icon: String? = null,
)
