/*
 * Optional size and rotation settings for an element; every field defaults to null.
 */
package layout.model

/**
 * Width and height each have a mode, a fixed Int, a percentage Float, and Int minimum and maximum
 * bounds.
 */
data class DimensionPropertiesModel(
    val width: ItemVariant? = null,
    val fixWidth: Int? = null,
    val percentageWidth: Float? = null,
    val minWidth: Int? = null,
    val maxWidth: Int? = null,
    val height: Orientation? = null,
    val fixHeight: Int? = null,
    val percentageHeight: Float? = null,
    val minHeight: Int? = null,
    val maxHeight: Int? = null,
    val rotateZ: Float? = null,
)
