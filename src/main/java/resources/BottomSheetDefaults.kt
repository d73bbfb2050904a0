package resources

object BottomSheetDefaults {
    /** No theme of its own: the dialog takes the context theme's bottomSheetDialogTheme. */
    const val DEFAULT_THEME = 0
}
