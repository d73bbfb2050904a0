/*
 * Wraps one required list of state styling blocks, each typed with ScrollableColumnStyle.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ToggleButtonStateTriggerElements(
    val own: List<BasicStateStylingBlock<ScrollableColumnStyle>>
)
