/*
 * Serializable static image where only url is required; styles, alt and title default to null.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class StaticImageModel<Predicates>(
    val styles: Styles<StaticImageElements, IndicatorStyleSet<StaticImageTransitions, Predicates>>? = null,
    val alt: String? = null,
    val title: String? = null,
    val url: StaticImageUrl
)
