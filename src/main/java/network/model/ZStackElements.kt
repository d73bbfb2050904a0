/*
 * Serializable wrapper with the same shape as ScrollableColumnElements: a required list of
 * ScrollableColumnStyle styling blocks.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ZStackElements(
    val own: List<BasicStateStylingBlock<ScrollableColumnStyle>>,
)
