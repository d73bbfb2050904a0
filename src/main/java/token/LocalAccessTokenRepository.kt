package token

/** The locally stored tokens of the signed-in shopper; either may be null. */
interface LocalAccessTokenRepository {
    fun getAccessToken(): String?

    fun getRefreshToken(): String?
}
