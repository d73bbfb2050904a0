/*
 * A key-value wrapper over one private SharedPreferences file; every write uses apply, so it is
 * saved in the background.
 */
package com.valvirex.bronga.framework.preferences.impl

import android.content.Context
import android.content.SharedPreferences

/** The app's own small settings (flags and texts by key), kept in one preferences file. */
class PreferencesImpl(context: Context) {
    private val prefs: SharedPreferences = context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    /**
     * A key that was never written returns default, which is false unless given.
     */
    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getString(key: String): String? = prefs.getString(key, null)

    /**
     * Passing null removes the key, as SharedPreferences putString does with a null value.
     */
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun remove(key: String) = prefs.edit().remove(key).apply()

    private companion object {
        const val FILE = "app_preferences"
    }
}
