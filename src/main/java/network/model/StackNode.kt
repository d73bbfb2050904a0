package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Lays its children on top of one another (a z-stack); children is required.
 */
@Serializable
@SerialName("com.raltetia.network.model.StackNode")
data class StackNode<Children, out Predicates>(
    val styles: Styles<ZStackElements, IndicatorStyleSet<ZStackTransitions, Predicates>>? = null,
    val accessibilityGrouped: Boolean = false,
    val children: List<Children>,
)
