/*
 * Holds the shapes composition local; a read with no provider above it builds a new BrandShapes.
 */
package theme

import androidx.compose.runtime.staticCompositionLocalOf

@get:JvmName("shapesLocal") val shapesLocal = staticCompositionLocalOf { createShapes() }

private fun createShapes(): BrandShapes {
    return BrandShapes()
}

fun getShapesLocal() = shapesLocal
