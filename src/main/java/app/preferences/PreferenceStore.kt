package app.preferences

import android.content.SharedPreferences
import androidx.core.content.edit

interface PreferenceStore {
    val preferences: SharedPreferences?

    fun getStringOrDefault(key: String, defaultValue: String? = null): String? {
        // With no preferences this returns null, not defaultValue.
        return preferences?.getString(key, defaultValue)
    }

    // Returns null when no preferences are available.
    fun putString(key: String, value: String): Unit? {
        return preferences?.run {
            // androidx edit without commit = true calls apply, so the disk write is asynchronous.
            edit {
                putString(key, value)
            }
        }
    }

    // Returns null when no preferences are available.
    fun remove(key: String): Unit? {
        return preferences?.run {
            edit {
                remove(key)
            }
        }
    }
}
