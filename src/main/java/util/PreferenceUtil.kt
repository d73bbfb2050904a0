/*
 * Wraps a single private SharedPreferences file. Its writes use apply, so they are saved
 * asynchronously.
 */
package util

import android.content.Context

/** The SDK's own small settings, kept in its shared preferences file. */
class PreferenceUtil(context: Context) {
    private val preferences = context.getSharedPreferences("rokt_sdk", Context.MODE_PRIVATE)

    /**
     * A missing key gives null.
     */
    fun getString(key: String): String? = preferences.getString(key, null)

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    /**
     * A missing key gives 0.
     */
    fun getLong(key: String): Long = preferences.getLong(key, 0L)

    fun putLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }
}
