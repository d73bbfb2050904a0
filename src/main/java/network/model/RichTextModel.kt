/*
 * Serializable rich text whose value is required, while styles and openLinks default to null when
 * absent from input.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class RichTextModel<Predicates>(
    val styles: Styles<RichTextElements, IndicatorStyleSet<RichTextTransitions, Predicates>>? = null,
    val openLinks: LinkOpenTarget? = null,
    val value: String,
)
