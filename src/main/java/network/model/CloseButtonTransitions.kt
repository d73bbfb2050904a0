/*
 * Serializable holder for an optional ScrollableColumnStyle under own, defaulting to null.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class CloseButtonTransitions(
    val own: ScrollableColumnStyle? = null
)
