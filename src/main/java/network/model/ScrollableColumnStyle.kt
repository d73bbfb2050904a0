/*
 * Groups the optional styling property sets for a scrollable column into one serializable value.
 */
package network.model

import kotlinx.serialization.Serializable

/**
 * Every group defaults to null, so decoding accepts input that omits any of them.
 */
@Serializable
data class ScrollableColumnStyle(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null,
)
