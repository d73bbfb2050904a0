/*
 * Wraps one optional styles object; a missing "own" key decodes to null through its default.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.OneByOneDistributionTransitions")
data class OneByOneDistributionTransitions(
    val own: OneByOneDistributionStyles? = null,
)
