/*
 * Activity contract for session timeouts, bottom navigation access and user messages.
 */
package app.lifecycle

import com.google.android.material.bottomnavigation.BottomNavigationView

interface MainNavHost {
    fun onSessionTimeout()

    fun getBottomNavigationView(): BottomNavigationView

    fun showMessage(userMessage: String)
}
