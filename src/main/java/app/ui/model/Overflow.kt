/*
 * Enumerates five overflow modes, kept as a list in OverlayUiModel's overflow field.
 */
package app.ui.model

enum class Overflow {
    Visible, Hidden, Clip, Scroll, Auto
}
