/*
 * The spacing local is private, so other code reaches it only through getSpacingLocal.
 */
package theme

import androidx.compose.runtime.staticCompositionLocalOf

private val spacingLocal = staticCompositionLocalOf { createSpacing() }

private fun createSpacing(): BrandSpacing {
    return BrandSpacing()
}

fun getSpacingLocal() = spacingLocal
