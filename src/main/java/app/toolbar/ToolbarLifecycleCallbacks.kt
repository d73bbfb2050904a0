/*
 * Updates the shared toolbar each time a fragment starts, so the fragment that started last
 * decides the title and icon.
 */
package app.toolbar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.checkout.FragmentFilter
import app.home.shell.ToolbarView
import com.valvirex.bronga.R

class ToolbarLifecycleCallbacks(private val toolbarController: ToolbarView) :
    FragmentManager.FragmentLifecycleCallbacks(),
    FragmentFilter {

    override fun onFragmentStarted(fm: FragmentManager, fragment: Fragment) {
        super.onFragmentStarted(fm, fragment)

        // Fragments that the filter accepts leave the toolbar as it is.
        if (isSupportedFragment(fragment)) {
            return
        }

        // ToolbarConfig fragments supply both values, and their icon may be null. All other
        // fragments get the default icon and title.
        if (fragment is ToolbarConfig) {
            toolbarController.setNavigationIcon(fragment.iconRes)
            toolbarController.setTitle(fragment.titleRes)
        } else {
            toolbarController.setNavigationIcon(R.drawable.ic_toolbar_logo_without_home_icon)
            toolbarController.setTitle(R.string.title_default)
        }
    }
}
