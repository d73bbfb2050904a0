/*
 * Bundles dimension, spacing, child and background properties, each optional and null by default.
 */
package layout.model

data class GeneralPropertiesModel(
    val dimension: DimensionPropertiesModel? = null,
    val spacing: SpacingPropertiesModel? = null,
    val childPropertiesModel: ContainerChildPropertiesModel? = null,
    val background: BackgroundPropertiesModel? = null
)
