/*
 * Groups six optional styling categories for a creative response into one serializable value.
 */
package network.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload may leave out any group and it decodes as null.
 */
@Serializable
data class CreativeResponseStyles(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null
)
