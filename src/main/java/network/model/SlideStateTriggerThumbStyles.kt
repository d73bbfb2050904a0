/*
 * Serializable bundle of optional styling groups for a slide-state trigger's thumb, built from the
 * shared styling property types.
 */
package network.model

import kotlinx.serialization.Serializable

/**
 * Every group defaults to null, so input may supply any subset and the missing groups stay unset.
 */
@Serializable
public data class SlideStateTriggerThumbStyles(
    public val text: TextStylingProperties? = null,
    public val background: BackgroundStylingProperties? = null,
    public val border: BorderStylingProperties? = null,
    public val dimension: DimensionStylingProperties? = null,
    public val flexChild: FlexChildStylingProperties? = null,
    public val spacing: SpacingStylingProperties? = null,
)
