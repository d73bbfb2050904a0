/*
 * Serializable column data holding a required list of children and optional styles, which decode
 * as null when the input leaves them out.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName fixes the encoded type name, independent of this Kotlin package.
 */
@Serializable
@SerialName("com.raltetia.network.model.ColumnModel")
data class ColumnModel<Children, out Predicates>(
    val styles: Styles<ScrollableColumnElements, IndicatorStyleSet<ColumnTransitions, Predicates>>? = null,
    val children: List<Children>,
)
