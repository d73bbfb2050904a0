/*
 * Tracks whether onboarding is complete in the WELCOME_PREF file. A debug-only override is read
 * from the default shared preferences.
 */
package app.prefs2

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.common.R
import app.launch2.OnboardingStateDataSource
import app.preferences.PreferenceHolder

class WelcomePreferences(
    private val applicationContext: Context,
    private val isDebug: Boolean
) : OnboardingStateDataSource, PreferenceHolder {
    override val preferences: SharedPreferences =
        applicationContext.getSharedPreferences("WELCOME_PREF", Context.MODE_PRIVATE)

    /**
     * This is a separate file from WELCOME_PREF and is only read here, for the debug key.
     */
    private val launchPreferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(applicationContext)

    override fun reset() {
        // Writes true to the same key that isOnboardingComplete reads, so afterward onboarding
        // reports complete unless the debug override applies.
        putBoolean("WELCOME_STATE", true)
    }

    override fun isOnboardingComplete(): Boolean {
        // Debug builds can override the stored state through a developer preference.
        return if (isDebug && launchPreferences.getBoolean(applicationContext.getString(R.string.pref_key_show_welcome), false)) {
            false
        } else {
            // Defaults to false, so a fresh install with nothing stored reports onboarding as
            // incomplete.
            getBoolean("WELCOME_STATE", false)
        }
    }
}
