/*
 * Serializable close button data with optional styles, a children list and an optional dismissal
 * method.
 */
package network.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Children has no default value, so decoding requires it.
 */
@Serializable
@SerialName("com.raltetia.network.model.CloseButtonModel")
public data class CloseButtonModel<Children, Predicates>(
    val styles: Styles<CloseButtonElements, IndicatorStyleSet<CloseButtonTransitions, Predicates>>? = null,
    val children: List<Children>,
    val dismissalMethod: String? = null
)
