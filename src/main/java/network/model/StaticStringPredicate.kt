/*
 * Compares input to a fixed value by condition; every field is required.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class StaticStringPredicate(
    val input: String,
    val condition: EqualityWhenCondition,
    val value: String,
)
