package preferences

import android.content.Context

/**
 * Stored coach-mark settings: whether coach marks may be shown at all, and whether one was
 * requested (a screen asked for the bottom-navigation coach mark) and not yet completed.
 */
class CoachMarkPreference(context: Context) {
    private val preferences = context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    fun isEnabled(): Boolean = preferences.getBoolean(KEY_ENABLED, true)

    fun setEnabled(enabled: Boolean) = preferences.edit().putBoolean(KEY_ENABLED, enabled).apply()

    fun isCoachMarkRequested(): Boolean = preferences.getBoolean(KEY_REQUESTED, false)

    fun setCoachMarkRequested(requested: Boolean) = preferences.edit().putBoolean(KEY_REQUESTED, requested).apply()

    private companion object {
        const val FILE = "coach_mark_preferences"
        const val KEY_ENABLED = "coach_mark_enabled"
        const val KEY_REQUESTED = "coach_mark_requested"
    }
}
