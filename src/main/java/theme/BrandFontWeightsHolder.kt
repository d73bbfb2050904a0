/*
 * Holds the font-weight composition local. Without a provider above it, a read builds weights for
 * the configured brand.
 */
package theme

import androidx.compose.runtime.staticCompositionLocalOf

@get:JvmName("fontWeightsLocal") val fontWeightsLocal = staticCompositionLocalOf { createFontWeights() }

private fun createFontWeights(): BrandFontWeights {
    return BrandFontWeights()
}

fun getFontWeightsLocal() = fontWeightsLocal
