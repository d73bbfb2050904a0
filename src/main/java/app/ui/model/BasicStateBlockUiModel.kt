/*
 * Holds one value for each interaction state, and only the default is required.
 */
package app.ui.model

data class BasicStateBlockUiModel<T>(
    val default: T,
    val pressed: T? = null,
    val hovered: T? = null,
    val focussed: T? = null,
    val disabled: T? = null
)
