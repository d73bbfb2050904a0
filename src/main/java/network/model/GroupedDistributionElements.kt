/*
 * Serializable holder of a grouped distribution's own styling blocks, each typed with grouped
 * distribution styles.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.GroupedDistributionElements")
data class GroupedDistributionElements(
    val own: List<StatelessStylingBlock<GroupedDistributionStyles>>
)
