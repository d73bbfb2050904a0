/*
 * Serializable generic scrollable row model with a required children list and optional styles,
 * whose indicator style set uses the Predicates type parameter.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.ScrollableRowModel")
data class ScrollableRowModel<Children, Predicates>(
    val styles: Styles<ScrollableRowElements, IndicatorStyleSet<ScrollableRowTransitions, Predicates>>? = null,
    val children: List<Children>
)
