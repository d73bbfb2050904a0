/*
 * Wraps a single value with no state variants; value always returns default.
 */
package app.ui.model

import androidx.compose.runtime.Stable

@Stable
data class StatelessStyleUiModel<out T>(
    val default: T
) {
    val value: T get() = default
}
