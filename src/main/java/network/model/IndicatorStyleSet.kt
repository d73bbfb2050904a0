package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The styles a node animates to (transitions) over duration ms while all predicates hold.
 */
@Serializable
@SerialName("com.raltetia.network.model.IndicatorStyleSet")
data class IndicatorStyleSet<out Transitions, out Predicates>(
    val predicates: List<Predicates>,
    val duration: Int,
    val transitions: Transitions,
)
