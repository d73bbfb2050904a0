package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A column whose children scroll when they do not fit; children is required.
 */
@Serializable
@SerialName("com.raltetia.network.model.ScrollableColumnModel")
data class ScrollableColumnModel<Children, out Predicates>(
    val styles: Styles<ScrollableColumnElements, IndicatorStyleSet<ScrollableColumnTransitions, Predicates>>? = null,
    val children: List<Children>,
)
