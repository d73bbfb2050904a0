/*
 * Interaction flags for a component; each defaults to false when omitted.
 */
package app.ui.model

data class PseudoState(
    val isPressed: Boolean = false,
    val isFocused: Boolean = false,
    val isHovered: Boolean = false,
    val isDisabled: Boolean = false
)
