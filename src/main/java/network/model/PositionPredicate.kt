/*
 * Like the domain-state predicate but with no key and a string value. @SerialName fixes its
 * serialized name.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.PositionPredicate")
data class PositionPredicate(
    val condition: OrderableWhenCondition,
    val value: String,
)
