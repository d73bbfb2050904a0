/*
 * Stores strings in a private SharedPreferences file; writes use apply, so reads see the new value
 * at once while the disk write happens later.
 */
package platform

import android.content.Context
import storage.SecurePreferences

/** [SecurePreferences] in a preferences file private to the app (MODE_PRIVATE). */
class AppContextHelper(context: Context) : SecurePreferences {
    private val preferences = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)

    /**
     * A missing key gives null, as no default is passed.
     */
    override fun getString(key: String): String? = preferences.getString(key, null)

    override fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    override fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    companion object {
        private const val PREFS_FILE_NAME = "SECURE_STRING_PREFS"
    }
}
