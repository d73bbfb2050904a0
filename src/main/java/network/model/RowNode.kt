package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Lays its children out side by side; children is required.
 */
@Serializable
@SerialName("com.raltetia.network.model.RowNode")
data class RowNode<Children, out Predicates>(
    val styles: Styles<RowElements, IndicatorStyleSet<ColumnTransitions, Predicates>>? = null,
    val accessibilityGrouped: Boolean = false,
    val children: List<Children>,
)
