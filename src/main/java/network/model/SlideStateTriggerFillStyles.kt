package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both styles default to null, so an empty object decodes.
 */
@Serializable
@SerialName("com.raltetia.network.model.SlideStateTriggerFillStyles")
internal data class SlideStateTriggerFillStyles(
    val background: BackgroundStyles? = null,
    val border: BorderStyles? = null
)
