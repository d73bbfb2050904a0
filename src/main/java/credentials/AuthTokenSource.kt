package credentials

/** Where the signed-in tokens are read from. */
interface AuthTokenSource {
    fun getAccessToken(): String?

    fun getRefreshToken(): String?
}
