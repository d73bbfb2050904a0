package accesstoken

/** The stored tokens of the current shopper, with the verifier and session reference sent with them. */
interface AccessTokenStore {
    fun getAccessToken(): String?

    fun getAuthorizationHeader(): String?

    fun getRefreshToken(): String?

    fun isAuthenticated(): Boolean

    fun getTokenType(): String?

    fun clearTokens()

    fun getCodeVerifier(): String?

    fun clearCodeVerifier()

    fun getPiSri(): String?

    fun saveTokenInfo(
        token: String,
        refreshToken: String,
        tokenType: String,
        expiresIn: Long,
        codeVerifier: String?,
        piSri: String?,
    )

    /** Stores a token answer; a missing refresh token is stored empty. */
    fun save(accessToken: String, refreshToken: String?, tokenType: String, expiresIn: Long, codeVerifier: String?) =
        saveTokenInfo(accessToken, refreshToken.orEmpty(), tokenType, expiresIn, codeVerifier, null)
}
