/*
 * Serializable named icon; optional styles and description, styles parameterised by the Predicates
 * type.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class StaticIconModel<Predicates>(
    val styles: Styles<StaticIconElements, IndicatorStyleSet<StaticIconTransitions, Predicates>>? = null,
    val name: String,
    val description: String? = null,
)
