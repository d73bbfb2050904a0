/*
 * Each access calls getPreferences() again; writes are saved asynchronously with apply().
 */
package prefs

import android.content.SharedPreferences

/** String values kept in one preferences file. */
interface SessionDataSource {
    fun getPreferences(): SharedPreferences

    /**
     * A missing key answers defaultValue, which may be null.
     */
    fun getString(key: String, defaultValue: String?): String? = getPreferences().getString(key, defaultValue)

    fun setString(key: String, value: String) {
        getPreferences().edit().putString(key, value).apply()
    }
}
