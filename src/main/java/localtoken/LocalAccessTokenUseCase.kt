package localtoken

import accesstoken.AccessTokenStore
import token.LocalAccessTokenRepository

/** Reads the locally stored tokens; makes no network call. */
class LocalAccessTokenUseCase private constructor(
    private val accessToken: () -> String?,
    private val refreshToken: () -> String?,
    private val authenticated: () -> Boolean,
) {
    constructor(localAccessTokenStore: AccessTokenStore) :
        this(localAccessTokenStore::getAccessToken, localAccessTokenStore::getRefreshToken, localAccessTokenStore::isAuthenticated)

    /** From a token repository, which knows no expiry: a stored access token counts as authenticated. */
    constructor(repository: LocalAccessTokenRepository) :
        this(repository::getAccessToken, repository::getRefreshToken, { !repository.getAccessToken().isNullOrEmpty() })

    fun getAccessToken(): String? = accessToken()

    fun getRefreshToken(): String? = refreshToken()

    fun isAuthenticated(): Boolean = authenticated()
}
