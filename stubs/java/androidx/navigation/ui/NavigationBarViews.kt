// Stand-in for androidx.navigation:navigation-ui (not on the registry): only the member the app
// calls, BottomNavigationView/NavigationBarView.setupWithNavController, doing what the library does
// (a chosen tab navigates to the destination of the same id, popping back to the graph's start, and
// shows as checked; the checked tab follows the current destination where a tab's id is in its hierarchy).
package androidx.navigation.ui

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference

fun NavigationBarView.setupWithNavController(navController: NavController) {
    setOnItemSelectedListener { item ->
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setRestoreState(true)
            .setPopUpTo(navController.graph.findStartDestination().id, inclusive = false, saveState = true)
            .build()
        try {
            navController.navigate(item.itemId, null, options)
            // The tab tapped is marked, also where its saved screens come back (a destination of none of the tabs).
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }
    val viewRef = WeakReference(this)
    navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: android.os.Bundle?) {
            val view = viewRef.get()
            if (view == null) {
                controller.removeOnDestinationChangedListener(this)
                return
            }
            for (i in 0 until view.menu.size()) {
                val item = view.menu.getItem(i)
                if (destination.matches(item.itemId)) item.isChecked = true
            }
        }
    })
}

private fun NavDestination.matches(id: Int): Boolean = hierarchy.any { it.id == id }
