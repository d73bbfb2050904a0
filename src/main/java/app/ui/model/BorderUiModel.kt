package app.ui.model

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp

/**
 * Represents the UI model for border properties.
 *
 * This class encapsulates all the styling attributes for an element's border, including its color,
 * radius, width, style, and whether rounded corners should be applied at the top.
 *
 * @property borderColor The color of the border, represented by [ThemeColorUiModel], with separate
 * values for light and dark mode.
 * @property borderRadius The radius of the border's corners, specified in density-independent pixels (dp).
 * @property borderWidth A list representing the width of the border.
 * @property borderStyle The style of the border.
 * @property useTopCornerRadius A boolean flag to determine if the [borderRadius] should be applied
 * to the top corners of the element.
 */
@Stable
data class BorderUiModel(
    val borderColor: ThemeColorUiModel?,
    val borderRadius: Dp,
    val borderWidth: List<Float>,
    val borderStyle: VisibilityState,
    val useTopCornerRadius: Boolean,
)
