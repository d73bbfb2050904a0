/*
 * Container styling for one block: alignments and arrangements are required, while the border,
 * shadow, overflow, gap and blur blocks may each be null.
 */
package layout.model

data class ContainerPropertiesBlockState(
    val alignments: BasicStateBlockModel<ItemKind>,
    val arrangements: BasicStateBlockModel<ItemStyle>,
    val borderPropertiesModels: BasicStateBlockModel<BorderPropertiesModel>?,
    val shadows: BasicStateBlockModel<ContainerShadowModel>?,
    val overflow: BasicStateBlockModel<OverflowType>?,
    val gaps: BasicStateBlockModel<Float>?,
    val blurs: BasicStateBlockModel<Float>?,
)
