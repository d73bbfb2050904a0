package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A response button: tapping it answers the offer with the response option named by responseKey
 * ("positive"/"negative"); openLinks says where that option's url opens.
 */
@Serializable
@SerialName("com.raltetia.network.model.CreativeNode")
data class CreativeNode<Children, out Predicates>(
    val styles: Styles<CreativeResponseElements, IndicatorStyleSet<CreativeResponseTransitions, Predicates>>? = null,
    val responseKey: String,
    val openLinks: String? = null,
    val children: List<Children>,
)

@Serializable
@SerialName("com.raltetia.network.model.CreativeResponseElements")
data class CreativeResponseElements(
    val own: List<BasicStateStylingBlock<CreativeResponseStyles>>,
)

@Serializable
@SerialName("com.raltetia.network.model.CreativeResponseTransitions")
data class CreativeResponseTransitions(
    val own: CreativeResponseStyles? = null,
)
