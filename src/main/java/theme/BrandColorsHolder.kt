/*
 * Holds the colour composition local. Without a provider above it, a read builds a new palette for
 * the configured brand.
 */
package theme

import androidx.compose.runtime.staticCompositionLocalOf

@get:JvmName("colorsLocal") val colorsLocal = staticCompositionLocalOf { createColors() }

private fun createColors(): BrandColors {
    return BrandColors.BrandColorsImpl()
}

fun getColorsLocal() = colorsLocal
