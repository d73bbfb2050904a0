/*
 * Serializable list of stateless styling blocks, each typed with carousel distribution styles.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class CarouselDistributionElements(
    val own: List<StatelessStylingBlock<CarouselDistributionStyles>>,
)
