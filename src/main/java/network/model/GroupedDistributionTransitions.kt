/*
 * Serializable wrapper around one optional GroupedDistributionStyles value, which defaults to null
 * when the input omits it.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class GroupedDistributionTransitions(
    val own: GroupedDistributionStyles? = null,
)
