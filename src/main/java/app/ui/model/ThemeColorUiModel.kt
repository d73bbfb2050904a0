package app.ui.model

import androidx.compose.runtime.Stable

/**
 * Represents a color that can be defined for both light and dark themes.
 *
 * @property light The color for the light theme. This property is optional.
 * @property dark The color for the dark theme. This property is optional.
 */
@Stable
data class ThemeColorUiModel(
    val light: String? = null,
    val dark: String? = null,
)
