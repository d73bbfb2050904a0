/*
 * Describes a shadow: an optional theme color, a blur in Dp, a spread as a plain Float, and a Dp
 * offset.
 */
package app.ui.model

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset

@Stable
data class ShadowUiModel(
    val color: ThemeColorUiModel?,
    val blurRadius: Dp,
    val spreadRadius: Float,
    val offset: DpOffset
)
