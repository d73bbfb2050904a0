/*
 * Numbered colours as ARGB values. The capitalised aliases and getColor15 carry JvmName so that
 * Java sees names that do not clash with the lowercase properties' getters.
 */
package theme

import androidx.compose.ui.graphics.Color

// The numbered palette the brand colour sets pick from.
val color02 = Color(0xFF003764)
val color05 = Color(0xFFF5F5F5)
val color06 = Color(0xFF333333)
val color08 = Color(0xFF2B2B2B)
val color12 = Color(0xFFCCCCCC)
val color13 = Color(0xFFFFFFFF)
val color14 = Color(0xFFE5E5E5)
val color15 = Color(0xFF767676)

@get:JvmName("getPaletteColor02")
val Color02 = color02
@get:JvmName("getPaletteColor06")
val Color06 = color06

@JvmName("paletteColor15")
fun getColor15(): Color = color15
