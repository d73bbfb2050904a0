package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A tappable area that opens src (in the SDK's tab, the browser, or the partner app, as open says).
 */
@Serializable
@SerialName("com.raltetia.network.model.LinkNode")
data class LinkNode<Children, out Predicates>(
    val styles: Styles<RowElements, IndicatorStyleSet<StaticLinkTransitions, Predicates>>? = null,
    val src: String,
    val open: String,
    val children: List<Children>,
)
