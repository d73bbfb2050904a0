package analytics

import android.content.SharedPreferences
import environment.EnvironmentManager

/**
 * The back end environments the debug back door offers. Choosing one in the back door's list
 * (preference [KEY]) makes it the app's environment.
 */
class AnalyticsTracker(private val environmentManager: EnvironmentManager) :
    SharedPreferences.OnSharedPreferenceChangeListener {

    fun environmentNames(): Array<String> =
        arrayOf(EnvironmentManager.PRODUCTION, EnvironmentManager.PRODUCTION_INTERNAL)

    fun defaultEnvironment(): String = EnvironmentManager.PRODUCTION

    fun currentEnvironment(): String = environmentManager.getEnvironmentName()

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key != KEY) return
        val name = sharedPreferences?.getString(KEY, null) ?: return
        if (name in environmentNames() && name != currentEnvironment()) environmentManager.setEnvironment(name)
    }

    companion object {
        const val KEY = "EnvironmentPref"
    }
}
