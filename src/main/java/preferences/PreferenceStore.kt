/*
 * Writes use apply(), which returns before the file is saved to disk.
 */
package preferences

import android.content.SharedPreferences

/** Typed reads and asynchronous writes over one SharedPreferences file. */
interface PreferenceStore {
    val preferences: SharedPreferences

    fun hasKey(key: String): Boolean = preferences.contains(key)

    /**
     * A stored null falls back to defaultValue, so the result is never null.
     */
    fun getString(key: String, defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue

    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun remove(key: String) = preferences.edit().remove(key).apply()
}
