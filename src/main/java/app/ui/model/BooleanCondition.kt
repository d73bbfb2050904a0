/*
 * Two-valued condition kept as an enum with IsTrue and IsFalse entries.
 */
package app.ui.model

import androidx.compose.runtime.Stable

@Stable
enum class BooleanCondition() {
    IsTrue,
    IsFalse,
}
