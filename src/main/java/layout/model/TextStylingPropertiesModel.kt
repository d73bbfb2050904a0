/*
 * Text style values; every field may be null except horizontalTextAlign, which each instance must
 * supply.
 */
package layout.model

data class TextStylingPropertiesModel(
    val textColor: ThemeColorModel?,
    val fontSize: Float?,
    val fontFamily: String?,
    val fontWeight: ItemAnimation?,
    val lineHeight: Float?,
    val horizontalTextAlign: SizeMode,
    val baselineTextAlign: Direction?,
    val fontStyle: ItemAlignment?,
    val textTransform: TextTransform?,
    val letterSpacing: Float?,
    val textDecoration: ContentMarker?,
    val lineLimit: Int?
)
