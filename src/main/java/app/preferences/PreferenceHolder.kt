/*
 * Gives implementers default string and boolean access over the preferences they supply.
 */
package app.preferences

import android.content.SharedPreferences

/** A preference file read and written by key. */
interface PreferenceHolder {
    val preferences: SharedPreferences

    fun getString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    /**
     * apply writes to disk asynchronously, but a read right after it already sees the new value in
     * memory.
     */
    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
}
