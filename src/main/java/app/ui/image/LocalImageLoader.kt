package app.ui.image

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import coil.ImageLoader

/** The image loader the placement's images load through; the placement's screen provides it. */
val LocalImageLoader: ProvidableCompositionLocal<ImageLoader> =
    staticCompositionLocalOf { error("No ImageLoader provided") }
