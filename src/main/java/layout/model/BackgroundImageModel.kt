/*
 * Pairs a themed image URL with an optional alignment and an optional scaling variant.
 */
package layout.model

data class BackgroundImageModel(
    val url: ThemeUrlModel,
    val position: AlignmentPosition?,
    val scaleType: Variant?,
)
