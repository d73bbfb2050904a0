/*
 * Serializable data pairing an OrderableWhenCondition with a string value.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class BreakpointPredicate(
    val condition: OrderableWhenCondition,
    val value: String,
)
