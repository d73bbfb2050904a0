/*
 * Serializable image data with a required image key and optional styles, which decode as null when
 * the field is absent.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class DataImageModel<Predicates>(
    val styles: Styles<StaticImageElements, IndicatorStyleSet<StaticImageTransitions, Predicates>>? = null,
    val imageKey: String,
)
