/*
 * Wraps a SharedPreferences that may be missing. When it is absent, getString returns null,
 * getBoolean returns the default, and the puts do nothing and return null.
 */
package app.prefs

import android.content.SharedPreferences

interface PreferenceStore {
    fun getSharedPreferences(): SharedPreferences?

    fun getString(key: String, defValue: String?): String? = getSharedPreferences()?.getString(key, defValue)

    fun getBoolean(key: String, defValue: Boolean): Boolean =
        getSharedPreferences()?.getBoolean(key, defValue) ?: defValue

    fun putString(key: String, value: String): Unit? = getSharedPreferences()?.let { preferences ->
        val editor = preferences.edit()
        editor.putString(key, value)
        // apply writes in the background, so a failed save is not reported to the caller.
        editor.apply()
    }

    fun putBoolean(key: String, value: Boolean): Unit? = getSharedPreferences()?.let { preferences ->
        val editor = preferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }
}
