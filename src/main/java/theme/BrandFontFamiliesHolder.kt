/*
 * Holds the font-family composition local. Without a provider above it, a read builds families for
 * the configured brand.
 */
package theme

import androidx.compose.runtime.staticCompositionLocalOf

@get:JvmName("fontFamiliesLocal") val fontFamiliesLocal = staticCompositionLocalOf { createFontFamilies() }

private fun createFontFamilies(): BrandFontFamilies {
    return BrandFontFamilies()
}

fun getFontFamiliesLocal() = fontFamiliesLocal
