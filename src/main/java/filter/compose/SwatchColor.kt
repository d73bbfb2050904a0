/*
 * A swatch comes from one of two sources: a drawable resource id or an already resolved Compose
 * color.
 */
package filter.compose

import androidx.compose.ui.graphics.Color

sealed interface SwatchColor {
    data class Drawable(val id: Int) : SwatchColor
    data class Hex(val value: Color) : SwatchColor
}
