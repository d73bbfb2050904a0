/*
 * Stores session data as strings in SecurePreferences under fixed keys: access and refresh tokens,
 * token type, code verifier, an expiry timestamp and a PI_SRI value. setExpiresIn writes the
 * expiry as formatted text that isAuthenticated later parses with the same dateFormat, and
 * authorizationHeader joins the stored type and access token.
 */
package auth.session

import security.SecurePreferences
import auth.token2.AccessTokenPreference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/*
 * Used for storing tokens.
 */
internal class TokenStore(private val securePreferences: SecurePreferences) : AccessTokenPreference {
    /**
     * Shared by setExpiresIn and isAuthenticated; changing the pattern makes expiry strings
     * already stored unparseable, which isAuthenticated reports as false.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())

    override fun getAccessToken(): String? = securePreferences.getString("ACCESS_TOKEN")

    override fun setAccessToken(token: String) {
        securePreferences.putString("ACCESS_TOKEN", token)
    }

    override val authorizationHeader: String?
        get() {
            val tokenType = getTokenType()
            val accessToken = getAccessToken()
            return when {
                // If either part is missing or empty, the result is null rather than half a
                // header; type "Bearer" and token "abc" give "Bearer abc".
                tokenType.isNullOrEmpty() || accessToken.isNullOrEmpty() -> null
                else -> "$tokenType $accessToken"
            }
        }

    override fun getRefreshToken(): String? = securePreferences.getString("REFRESH_TOKEN")

    override fun setRefreshToken(token: String) {
        securePreferences.putString("REFRESH_TOKEN", token)
    }

    override fun isAuthenticated() = try {
        // A missing value becomes the text "null" via toString, which parse rejects; that
        // exception, like any other here, is caught and turns into false.
        var expiredAt = securePreferences.getString("EXPIRY_KEY").toString()
        val date = dateFormat.parse(expiredAt)
        System.currentTimeMillis() + 60000 >= date.time
    } catch (e: Exception) {
        false
    }

    override fun getTokenType(): String? = securePreferences.getString("TOKEN_TYPE")

    override fun setTokenType(tokenType: String) {
        securePreferences.putString("TOKEN_TYPE", tokenType)
    }

    /**
     * Removes five keys, including the code verifier and expiry; PI_SRI stays in place.
     */
    override fun clearTokens() {
        securePreferences.remove("ACCESS_TOKEN")
        securePreferences.remove("REFRESH_TOKEN")
        securePreferences.remove("TOKEN_TYPE")
        securePreferences.remove("CODE_VERIFIER_KEY")
        securePreferences.remove("EXPIRY_KEY")
    }

    override fun getCodeVerifier(): String? = securePreferences.getString("CODE_VERIFIER_KEY")

    override fun setCodeVerifier(codeVerifier: String) {
        securePreferences.putString("CODE_VERIFIER_KEY", codeVerifier)
    }

    override fun clearCodeVerifier() {
        securePreferences.remove("CODE_VERIFIER_KEY")
    }

    /**
     * Assigning null writes an empty string rather than removing the key.
     */
    override var piSri: String?
        get() = securePreferences.getString("PI_SRI")
        set(value) = securePreferences.putString("PI_SRI", value ?: "")

    override fun setExpiresIn(timeInSeconds: Long) {
        var milli = Date().time
        // Turns a lifetime into an absolute time: 3600 seconds gives now plus 3,600,000 ms, stored
        // as text under EXPIRY_KEY.
        val date = Date(milli + timeInSeconds * 1000)
        val text = dateFormat.format(date)
        securePreferences.putString("EXPIRY_KEY", text)
    }
}
