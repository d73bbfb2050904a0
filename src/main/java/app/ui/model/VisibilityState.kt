/*
 * Closed pair of singletons, Visible and Hidden, so when checks can be exhaustive.
 */
package app.ui.model

import androidx.compose.runtime.Stable

@Stable
sealed interface VisibilityState {
    object Visible : VisibilityState
    object Hidden : VisibilityState
}
