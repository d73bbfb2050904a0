/*
 * Stores the app version and build as strings in the private LAUNCH_PREF preferences file, using
 * the put and get helpers of its preference interfaces.
 */
package app.prefs2

import android.content.Context
import android.content.SharedPreferences
import app.launch2.AppLaunchStatusDataSource
import app.preferences.PreferenceHolder
import app.preferences.PreferenceStore

class LaunchPreferences(applicationContext: Context) : AppLaunchStatusDataSource, PreferenceHolder, PreferenceStore {
    override val preferences: SharedPreferences =
        applicationContext.getSharedPreferences("LAUNCH_PREF", Context.MODE_PRIVATE)

    override fun setVersion(version: String) { putString(PREF_APP_VERSION, version) }
    override fun setBuild(build: String) { putString(PREF_APP_BUILD, build) }
    /**
     * Returns null until setVersion has stored a value, and getBuild behaves the same way with
     * setBuild.
     */
    override fun getAppVersion(): String? = getString(PREF_APP_VERSION, null)
    override fun getBuild(): String? = getString(PREF_APP_BUILD, null)

    private companion object {
        private const val PREF_APP_VERSION = "VERSION_APP"
        private const val PREF_APP_BUILD = "BUILD_APP"
    }
}
