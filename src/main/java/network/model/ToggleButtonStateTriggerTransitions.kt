/*
 * Serializable wrapper around one optional column style, null when not provided.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ToggleButtonStateTriggerTransitions(
    val own: ScrollableColumnStyle? = null
)
