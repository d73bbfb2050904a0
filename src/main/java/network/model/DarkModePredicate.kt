/*
 * Serializable model that pairs an equality condition with a required Boolean value.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class DarkModePredicate(
    val condition: EqualityWhenCondition,
    val value: Boolean
)
