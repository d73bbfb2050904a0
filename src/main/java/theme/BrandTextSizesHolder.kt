/*
 * Holds the text-size composition local. Without a provider above it, a read builds sizes for the
 * configured brand.
 */
package theme

import androidx.compose.runtime.staticCompositionLocalOf

@get:JvmName("textSizesLocal") val textSizesLocal = staticCompositionLocalOf { createTextSizes() }

private fun createTextSizes(): BrandTextSizes {
    return BrandTextSizes()
}

fun getTextSizesLocal() = textSizesLocal
