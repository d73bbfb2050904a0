/*
 * Border settings with no defaults, where borderWidth holds a list of widths.
 */
package layout.model

data class BorderPropertiesModel(val borderRadius: Float, val borderColor: ThemeColorModel, val borderWidth: List<Float>, val borderStyle: Style, val useTopCornerRadius: Boolean)
