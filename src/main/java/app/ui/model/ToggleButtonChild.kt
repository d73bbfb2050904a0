/*
 * Sealed marker type for items held in a toggle button's children list.
 */
package app.ui.model

sealed interface ToggleButtonChild
