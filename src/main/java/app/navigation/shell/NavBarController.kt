package app.navigation.shell

// Controls bottom nav bar behavior and host content padding for a given state
interface NavBarController {
    fun enableScrollHide()
    fun showBar()
    fun resetPadding()
    /**
     * heightAmount is a vertical offset; zero keeps the bar in place.
     */
    fun translateBar(heightAmount: Float)
    fun applyContentPadding()
    fun disableScrollHide()
}
