/*
 * Serializable predicate pairing a boolean-when condition with the fixed boolean value it carries.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.StaticBooleanPredicate")
data class StaticBooleanPredicate(
    val condition: BooleanWhenCondition,
    val value: Boolean,
)
