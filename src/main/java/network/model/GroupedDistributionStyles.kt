/*
 * Serializable bundle of six optional styling property groups; each defaults to null, so groups
 * missing from input decode as null.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class GroupedDistributionStyles(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null,
)
