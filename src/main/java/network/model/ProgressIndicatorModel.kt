/*
 * Serializable progress indicator description whose style set is generic over the Predicates type.
 */
package network.model

import kotlinx.serialization.Serializable

/**
 * Only indicator is required when decoding; the rest default to null.
 */
@Serializable
data class ProgressIndicatorModel<Predicates>(
    val styles: Styles<StateBlockCollection, IndicatorStyleSet<ProgressIndicatorTransitions, Predicates>>? = null,
    val indicator: String,
    val startPosition: Int? = null,
    val accessibilityHidden: Boolean? = null
)
