package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Shows its children only while every predicate holds, fading in and out as transition says.
 */
@Serializable
@SerialName("com.raltetia.network.model.WhenNode")
data class WhenNode<Children, out Predicates>(
    val predicates: List<Predicates>,
    val transition: WhenTransition? = null,
    val children: List<Children>,
)

@Serializable
@SerialName("com.raltetia.network.model.WhenTransition")
data class WhenTransition(
    @SerialName("in") val inTransition: InTransition? = null,
    @SerialName("out") val outTransition: OutTransition? = null,
)
