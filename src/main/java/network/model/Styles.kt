package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A node's styles: per-element state blocks (blocks, one list entry per breakpoint) and the
 * optional style set it moves to when its predicates hold.
 */
@Serializable
@SerialName("com.raltetia.network.model.Styles")
data class Styles<out Elements, out StyleSet>(
    @SerialName("elements") val blocks: Elements,
    @SerialName("conditionalTransitions") val styleSet: StyleSet? = null,
)
