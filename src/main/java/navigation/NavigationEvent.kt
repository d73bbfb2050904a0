package navigation

/** A navigation a view model asks its screen to perform. */
sealed class NavigationEvent {
    /** Open the product [productId]. */
    data class ToProduct(val productId: String) : NavigationEvent()

    /** Leave the screen. */
    object Back : NavigationEvent()
}
