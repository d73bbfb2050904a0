/*
 * Container styling values, each wrapped in a StatelessStylingBlock of the matching type; only
 * alignments and arrangements are required.
 */
package layout.model

/**
 * Unlike the other blocks, the gaps and blurs blocks may also hold null Float values.
 */
data class ContainerPropertiesStateless(
    val alignments: StatelessStylingBlock<ItemKind>,
    val arrangements: StatelessStylingBlock<ItemStyle>,
    val borderPropertiesModels: StatelessStylingBlock<BorderPropertiesModel>? ,
    val shadows: StatelessStylingBlock<ContainerShadowModel>?,
    val overflow: StatelessStylingBlock<OverflowType>?,
    val gaps: StatelessStylingBlock<Float?>?,
    val blurs: StatelessStylingBlock<Float?>?
)
