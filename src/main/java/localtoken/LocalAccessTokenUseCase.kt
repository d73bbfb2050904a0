package localtoken

import accesstoken.AccessTokenStore

/** Reads the locally stored tokens; makes no network call. */
class LocalAccessTokenUseCase(private val localAccessTokenStore: AccessTokenStore) {
    fun getAccessToken(): String? = localAccessTokenStore.getAccessToken()

    fun getRefreshToken(): String? = localAccessTokenStore.getRefreshToken()

    fun isAuthenticated(): Boolean = localAccessTokenStore.isAuthenticated()
}
