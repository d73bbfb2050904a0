/*
 * A single flag that decides whether the backdrop is allowed to close the overlay.
 */
package layout.model

data class OverlaySettings(
    val allowBackdropToClose: Boolean,
)
