package app.authentication

import android.content.Context
import contracts.SecureStringPreferencesContract
import app.cookies2.PreferenceCookieJar
import okhttp3.CookieJar
import platform.AppContextHelper
import storage.SecurePreferences

/**
 * A class responsible for providing a [CookieJar] backed by secure string preferences.
 *
 * [initialize] must be called with a context before a cookie manager can be created.
 */
class SecureStringPreferencesProvider : SecureStringPreferencesContract {
    private lateinit var secureStringPreferences: SecurePreferences

    /**
     * Initializes the preferences with the application context.
     *
     * @param context The application context used to access system services.
     */
    override fun initialize(context: Context) {
        // Storing applicationContext means the preferences never hold an Activity context passed
        // by the caller.
        secureStringPreferences = AppContextHelper(context.applicationContext)
    }

    /**
     * Creates and returns a new instance of [CookieJar].
     *
     * @return A [CookieJar] instance configured as a preference cookie jar for secure storages.
     */
    override fun getCookieManager(): CookieJar {
        // A missing initialize is reported as an IllegalStateException with a message, not a
        // lateinit access error.
        if (!::secureStringPreferences.isInitialized) {
            throw IllegalStateException("Init method must be called first passing Application context.")
        }
        // Every call returns a new jar, and all of them share one preferences instance.
        return PreferenceCookieJar(
            secureStringPreferences,
        )
    }
}
