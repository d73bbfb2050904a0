/*
 * Serializable wrapper whose own row style becomes null when the input omits it.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ScrollableRowTransitions(
    val own: ScrollableRowStyle? = null,
)
