package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Holds when the creative's copy has (or lacks) the key named by value.
 */
@Serializable
@SerialName("com.raltetia.network.model.CreativeCopyPredicate")
data class CreativeCopyPredicate(
    val condition: ExistenceWhenCondition,
    val value: String,
)
