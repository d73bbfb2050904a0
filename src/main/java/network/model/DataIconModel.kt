/*
 * Serializable icon with a required key and optional styles, generic over Predicates.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit SerialName keeps the serialized name independent of the Kotlin package.
 */
@Serializable
@SerialName("com.raltetia.network.model.DataIconModel")
data class DataIconModel<Predicates>(
    val styles: Styles<StaticIconElements, IndicatorStyleSet<StaticIconTransitions, Predicates>>? = null,
    val iconKey: String,
)
