/*
 * Serializable wrapper holding an optional own column style, null when omitted.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ColumnTransitions(
    val own: ScrollableColumnStyle? = null,
)
