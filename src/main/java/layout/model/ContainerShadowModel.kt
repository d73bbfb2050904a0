/*
 * Container shadow with a required offset and theme color and optional blur and spread radii.
 */
package layout.model

data class ContainerShadowModel(
    val offset: Offset,
    val color: ThemeColorModel,
    val blurRadius: Float?,
    val spreadRadius: Float?
)
