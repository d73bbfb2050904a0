/*
 * Holds one radio choice: a click handler, an optional label, a checked state, an optional
 * description and two optional composable slots.
 */
package app.presentation.components

import androidx.compose.runtime.Composable

data class RadioOption(
    val onClick: () -> Unit,
    val label: String? = null,
    val isChecked: Boolean = false,
    val contentDescription: String? = null,
    val drawableLeft: (@Composable () -> Unit)? = null,
    val drawableRight: (@Composable () -> Unit)? = null,
)
