package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Holds when the offer's progress (its index) compares to value as condition says.
 */
@Serializable
@SerialName("com.raltetia.network.model.ProgressionPredicate")
data class ProgressionPredicate(
    val condition: OrderableWhenCondition,
    val value: String,
)
