/*
 * Reads and writes two flags: biometrics enabled, and showing biometrics after sign-in.
 */
package settings.prefs

interface BiometricPreferences {
    fun setBiometricEnabled(isEnabled: Boolean)
    fun isBiometricEnabled(): Boolean
    fun setShowBiometricsAfterSignIn(shouldShowBiometricsAfterSignIn: Boolean)
    fun shouldShowBiometricsAfterSignIn(): Boolean
}
