/*
 * Serializable wrapper for a required list of state styling blocks, each typed by
 * ScrollableColumnStyle.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ScrollableColumnElements(
    val own: List<BasicStateStylingBlock<ScrollableColumnStyle>>,
)
