package network.model

/** One state's general style groups of an element at one breakpoint. */
data class ElementStyle(
    val dimension: DimensionStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val background: BackgroundStylingProperties? = null
)
