/*
 * Serializable holder of a key, a condition and an integer value. @SerialName fixes the serialized
 * name regardless of the Kotlin class name.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.LayoutSchemaDomainStatePredicate")
data class LayoutSchemaDomainStatePredicate(
    val key: DomainStateKey,
    val condition: OrderableWhenCondition,
    val value: Int,
)
