/*
 * Serializable bundle of six optional styling property groups: text, dimension, flex child,
 * spacing, background and border. Each defaults to null, so decoded input may omit any of them.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class StaticIconStyles(
    val text: TextStylingProperties? = null,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,

    )
