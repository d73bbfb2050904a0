package personalization.datastore

import android.content.Context
import android.content.SharedPreferences

/**
 * The personalization cache's small key-value store (the app's private preferences file
 * "personalization_prefs"): when the stored personalization was last written.
 */
class PreferencesDataStore private constructor(private val preferences: SharedPreferences) {

    /** Epoch millis of the last save, or null when nothing was saved since the store was cleared. */
    fun getLastSavedMillis(): Long? =
        if (preferences.contains(KEY_LAST_SAVED)) preferences.getLong(KEY_LAST_SAVED, 0L) else null

    fun setLastSavedMillis(millis: Long) {
        preferences.edit().putLong(KEY_LAST_SAVED, millis).apply()
    }

    fun clear() {
        preferences.edit().remove(KEY_LAST_SAVED).apply()
    }

    companion object {
        private const val FILE_NAME = "personalization_prefs"
        private const val KEY_LAST_SAVED = "personalization_last_saved"

        fun create(context: Context): PreferencesDataStore =
            PreferencesDataStore(context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE))
    }
}
