package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Transitions triggered when the slider's state changes.
 */
@Serializable
@SerialName("com.raltetia.network.model.SlideStateTriggerTransitions")
data class SlideStateTriggerTransitions(
    val own: OwnTransition? = null,
    val thumb: ThumbTransition? = null,
    val label: LabelTransition? = null,
    val fill: FillTransition? = null,
)
