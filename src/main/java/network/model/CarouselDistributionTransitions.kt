/*
 * Serializable holder for optional carousel distribution styles; absent input decodes to null.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class CarouselDistributionTransitions(
    val own: CarouselDistributionStyles? = null
)
