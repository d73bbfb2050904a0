/*
 * Holds one fixed, fully opaque grey Compose colour for shared use.
 */
package brand

import androidx.compose.ui.graphics.Color

object BrandColors {
    val swatchColor = Color(0xFF757575)
}
