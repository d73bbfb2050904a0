package app.ui.model

import androidx.compose.runtime.Stable

/**
 * Represents a URL that can have different paths for light and dark themes.
 *
 * @property urlLight The URL for the light theme. This is a non-nullable String.
 * @property urlDark The URL for the dark theme. This is a nullable String and may be `null`
 * if a specific dark theme URL is not provided.
 */
@Stable
data class ThemeUrlUiModel(
    val urlLight: String,
    val urlDark: String?,
)
