package productdetail

/** Told when the reviews sheet is expanded (true) or collapsed (false). */
interface ReviewsSheetStateListener {
    fun onSheetExpandedChanged(expanded: Boolean)
}
