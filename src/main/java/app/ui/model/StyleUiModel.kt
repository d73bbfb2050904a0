/*
 * Sealed base for styled elements, each of which exposes an optional list of per-state properties.
 */
package app.ui.model

import androidx.compose.runtime.Stable

@Stable
sealed interface StyleUiModel : ToggleButtonChild {
    val properties: List<BasicStateBlockUiModel<TransitionProperty>>?
}
