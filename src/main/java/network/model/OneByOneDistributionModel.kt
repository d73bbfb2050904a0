/*
 * Serializable model that pairs optional indicator styles, keyed by element, with a transition
 * that decoding always requires.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class OneByOneDistributionModel<Predicates>(
    val styles: Styles<OneByOneDistributionElements, IndicatorStyleSet<OneByOneDistributionTransitions, Predicates>>? = null,
    val transition: OfferTransition,
)
