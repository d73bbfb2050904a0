/*
 * Two-state marker for a progress indicator: Default or Selected.
 */
package app.ui.model

sealed interface ProgressIndicatorType {
    object Default : ProgressIndicatorType
    object Selected : ProgressIndicatorType
}
