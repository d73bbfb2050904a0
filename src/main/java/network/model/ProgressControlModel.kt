/*
 * Generic serializable model pairing a required direction and children list with optional nested
 * styles.
 */
package network.model

import kotlinx.serialization.Serializable

/**
 * Only styles has a default, so decoding fails if direction or children is missing.
 */
@Serializable
data class ProgressControlModel<Children, Predicates>(
    val styles: Styles<RowElements, IndicatorStyleSet<ProgressControlTransitions, Predicates>>? = null,
    val direction: Direction,
    val children: List<Children>,
)
