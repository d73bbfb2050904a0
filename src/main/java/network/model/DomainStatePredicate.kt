/*
 * Holds a generic state key, an OrderableWhenCondition and an integer value, serialized together
 * under one fixed type name.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.DomainStatePredicate")
data class DomainStatePredicate<DomainStateKey>(
    val key: DomainStateKey,

    val condition: OrderableWhenCondition,

    val value: Int,
)
