/*
 * Serializable icon elements whose own field is a required list of state-based styling blocks.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class StaticIconElements(
    val own: List<BasicStateStylingBlock<StaticIconStyles>>,
)
