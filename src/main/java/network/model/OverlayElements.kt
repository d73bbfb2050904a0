/*
 * Serializable pair of style-block lists for the overlay and its wrapper; neither has a default,
 * so decoding fails if either is missing.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class OverlayElements(
    val own: List<BasicStateStylingBlock<OverlayStyles>>,
    val wrapper: List<BasicStateStylingBlock<OverlayWrapperStyles>>
)
