/*
 * Persists two biometric flags in a private SharedPreferences file, writing asynchronously with
 * apply.
 */
package settings.prefs

import android.content.Context

/** [BiometricPreferences] kept in the app's "biometric_preferences". */
class BiometricPreferencesImpl(context: Context) : BiometricPreferences {
    /**
     * Uses the application context, so this object keeps no shorter-lived context alive.
     */
    private val preferences = context.applicationContext.getSharedPreferences("biometric_preferences", Context.MODE_PRIVATE)

    override fun setBiometricEnabled(isEnabled: Boolean) = preferences.edit().putBoolean(KEY_ENABLED, isEnabled).apply()

    override fun isBiometricEnabled(): Boolean = preferences.getBoolean(KEY_ENABLED, false)

    override fun setShowBiometricsAfterSignIn(shouldShowBiometricsAfterSignIn: Boolean) =
        preferences.edit().putBoolean(KEY_SHOW_AFTER_SIGN_IN, shouldShowBiometricsAfterSignIn).apply()

    /**
     * Defaults to true, so the post-sign-in prompt shows until it is turned off. The enabled flag
     * instead defaults to false.
     */
    override fun shouldShowBiometricsAfterSignIn(): Boolean = preferences.getBoolean(KEY_SHOW_AFTER_SIGN_IN, true)

    private companion object {
        const val KEY_ENABLED = "biometric_enabled"
        const val KEY_SHOW_AFTER_SIGN_IN = "show_biometrics_after_sign_in"
    }
}
