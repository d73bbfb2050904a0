package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Holds when the custom state named key compares to value as condition says.
 */
@Serializable
@SerialName("com.raltetia.network.model.CustomStatePredicate")
data class CustomStatePredicate(
    val key: String,
    val condition: OrderableWhenCondition,
    val value: Int,
)
