package analytics

import android.content.SharedPreferences
import environment.EnvironmentManager

/**
 * The back end environments the debug back door offers. Choosing one in the back door's list
 * (preference [KEY]) makes it the app's environment.
 */
class EnvironmentSwitcher(private val environmentManager: EnvironmentManager) :
    SharedPreferences.OnSharedPreferenceChangeListener {

    /** The production environments and the one the app runs against (such as a stand-in's "Test"). */
    fun environmentNames(): Array<String> =
        arrayOf(EnvironmentManager.PRODUCTION, EnvironmentManager.PRODUCTION_INTERNAL, currentEnvironment()).distinct().toTypedArray()

    /** The list shows the environment the app runs against until another is chosen. */
    fun defaultEnvironment(): String = currentEnvironment()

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
