/*
 * Contract for toolbar navigation visibility, navigation icon and title updates.
 */
package app.home.shell

interface ToolbarView {

    fun showNavigation()

    fun hideNavigation()

    fun setNavigationIcon(iconRes: Int?)

    fun setTitle(titleRes: Int)
}
