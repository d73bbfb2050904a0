/*
 * Holds the texts, checked state, accessibility descriptions and callbacks that the
 * switch-with-label components render.
 */
package app.presentation.components

data class SwitchOption(
    val label: String,
    val isChecked: Boolean,
    val extraLabel: String? = null,
    val contentDescription: String? = null,
    val labelContentDescription: String? = null,
    val onLabelClick: (() -> Unit)? = null,
    val onChange: (Boolean) -> Unit
)
