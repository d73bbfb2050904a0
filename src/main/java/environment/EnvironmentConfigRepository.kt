package environment

import app.apikey.ApiKeyDataSource
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment

/**
 * The API keys of one authentication environment: the signed-in (primary), guest (secondary) and
 * default keys, kept per environment so switching environments switches keys. A missing key is
 * empty. The key last put to use is kept under [CURRENT_API_KEY].
 */
class EnvironmentConfigRepository(
    private val authenticationEnvironment: AuthenticationEnvironment,
    private val contextConfigSource: ContextConfigSource,
) : ApiKeyDataSource {
    private val prefix: String
        get() = if (authenticationEnvironment is AuthenticationEnvironment.Production) "PRODUCTION" else "NON_PRODUCTION"

    override val primaryKey: String get() = read(PRIMARY)
    override val secondaryKey: String get() = read(SECONDARY)
    override val environmentKey: String get() = read(DEFAULT)

    override suspend fun saveApiKey(apiKey: String) {
        contextConfigSource.putString(CURRENT_API_KEY, apiKey)
    }

    /** Sets the three keys of this environment. */
    fun setKeys(primary: String, secondary: String, default: String) {
        contextConfigSource.putString(keyName(PRIMARY), primary)
        contextConfigSource.putString(keyName(SECONDARY), secondary)
        contextConfigSource.putString(keyName(DEFAULT), default)
    }

    private fun keyName(kind: String) = "${prefix}_${kind}_API_KEY"

    private fun read(kind: String) = contextConfigSource.getString(keyName(kind)).orEmpty()

    companion object {
        const val CURRENT_API_KEY = "CURRENT_API_KEY"
        private const val PRIMARY = "PRIMARY"
        private const val SECONDARY = "SECONDARY"
        private const val DEFAULT = "DEFAULT"
    }
}

typealias EnvironmentConfigRepositoryImpl = EnvironmentConfigRepository
