/*
 * Bottom sheet settings; the allowBackdropToClose flag is required and has no default.
 */
package layout.model

data class BottomSheetSettings(
    val allowBackdropToClose: Boolean,
)
