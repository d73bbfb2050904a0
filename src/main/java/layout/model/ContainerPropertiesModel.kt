/*
 * Optional container styling where every field defaults to null except borderPropertiesModel,
 * which callers must pass, even as null.
 */
package layout.model

data class ContainerPropertiesModel(
    val alignment: ItemKind? = null,
    val arrangement: ItemStyle? = null,
    val borderPropertiesModel: BorderPropertiesModel?,
    val shadow: ContainerShadowModel? = null,
    val overflow: OverflowType? = null,
    val gap: Float? = null,
    val blur: Float? = null

)
