package environment

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's environment setting: which backend it talks to (its name and base URLs) and the
 * per-environment switches. Kept in preferences so a chosen environment survives restarts. The
 * base URLs can be set at run time (e.g. to a stand-in server); without a setting they come from
 * the system property [BASE_URL_PROPERTY], else [DEFAULT_BASE_URL] on loopback (the name likewise from
 * [ENVIRONMENT_PROPERTY], else production). The system property [PLACES_URL_PROPERTY], when set, names a stand-in for
 * Google's Places service (its client and the place details' host); else the Places SDK and Google's host serve.
 */
class EnvironmentManager(context: Context) {
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)

    fun getEnvironmentName(): String = preferences.getString(KEY_NAME, null) ?: System.getProperty(ENVIRONMENT_PROPERTY) ?: PRODUCTION

    fun environmentName(): String = getEnvironmentName()

    fun baseUrl(): String = withSlash(preferences.getString(KEY_BASE_URL, null) ?: System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL)

    /** The sign-in pages' base: the base URL on https, as the sign-in web view opens https pages only. */
    fun signInBaseUrl(): String = baseUrl().replaceFirst(Regex("^http:", RegexOption.IGNORE_CASE), "https:")

    /** The internal production backend; the main base URL unless set apart. */
    fun internalBaseUrl(): String = preferences.getString(KEY_INTERNAL_BASE_URL, null)?.let(::withSlash) ?: baseUrl()

    fun environment(): Environment = Environment(getEnvironmentName(), baseUrl())

    fun isProduction(): Boolean = getEnvironmentName() == PRODUCTION || getEnvironmentName() == PRODUCTION_INTERNAL

    /** Analytics run in production environments only. */
    fun isTrackingEnabled(): Boolean = isProduction()

    fun getPixleeApiKey(): String = preferences.getString(KEY_PIXLEE_API_KEY, null).orEmpty()

    /** Switches the environment; a null URL keeps the current one. */
    fun setEnvironment(name: String, baseUrl: String? = null, internalBaseUrl: String? = null) {
        preferences.edit().apply {
            putString(KEY_NAME, name)
            baseUrl?.let { putString(KEY_BASE_URL, withSlash(it)) }
            internalBaseUrl?.let { putString(KEY_INTERNAL_BASE_URL, withSlash(it)) }
        }.apply()
    }

    fun setPixleeApiKey(apiKey: String) {
        preferences.edit().putString(KEY_PIXLEE_API_KEY, apiKey).apply()
    }

    private fun withSlash(url: String) = if (url.endsWith("/")) url else "$url/"

    companion object {
        const val PRODUCTION = "Production"
        const val PRODUCTION_INTERNAL = "Production-Internal"
        const val BASE_URL_PROPERTY = "app.baseUrl"
        const val ENVIRONMENT_PROPERTY = "app.environment"
        const val PLACES_URL_PROPERTY = "places.baseUrl"
        const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"
        private const val PREFS_FILE_NAME = "ENVIRONMENT_PREFS"
        private const val KEY_NAME = "ENVIRONMENT_NAME"
        private const val KEY_BASE_URL = "BASE_URL"
        private const val KEY_INTERNAL_BASE_URL = "INTERNAL_BASE_URL"
        private const val KEY_PIXLEE_API_KEY = "PIXLEE_API_KEY"
    }
}

/** One backend: its name and base URL. */
data class Environment(val name: String, val baseUrl: String) {
    fun name(): String = name
}
