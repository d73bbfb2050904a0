package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Transitions triggered when the slider's state changes.
 */
@Serializable
@SerialName("com.raltetia.network.model.SlideStateTriggerTransitions")
data class SlideStateTriggerTransitions(
    val own: SlideStateTriggerOwnStyles? = null,
    val thumb: SlideStateTriggerThumbStyles? = null,
    val label: SlideStateTriggerLabelStyles? = null,
    val fill: SlideStateTriggerFillStyles? = null,
)
