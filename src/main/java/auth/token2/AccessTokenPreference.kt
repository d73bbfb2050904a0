/*
 * Declares getters, setters and clears for the access and refresh tokens, the token type, the
 * expiry in seconds, a code verifier and piSri.
 */
package auth.token2

interface AccessTokenPreference {
    fun getAccessToken(): String?
    val authorizationHeader: String?
    fun getRefreshToken(): String?
    fun isAuthenticated(): Boolean
    fun setRefreshToken(token: String)
    fun getTokenType(): String?
    fun clearTokens()
    fun setAccessToken(token: String)
    fun getCodeVerifier(): String?
    fun clearCodeVerifier()
    var piSri: String?
    fun setExpiresIn(timeInSeconds: Long)
    fun setCodeVerifier(codeVerifier: String)
    fun setTokenType(tokenType: String)
}
