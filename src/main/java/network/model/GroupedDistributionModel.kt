/*
 * Serializable model whose Predicates type parameter is used only inside the indicator style set.
 */
package network.model

import kotlinx.serialization.Serializable

/**
 * viewableItems and transition have no defaults, so decoding needs them; styles falls back to
 * null.
 */
@Serializable
data class GroupedDistributionModel<Predicates>(
    val viewableItems: List<UByte>,
    val transition: OfferTransition,
    val styles: Styles<GroupedDistributionElements, IndicatorStyleSet<GroupedDistributionTransitions, Predicates>>? = null,
)
