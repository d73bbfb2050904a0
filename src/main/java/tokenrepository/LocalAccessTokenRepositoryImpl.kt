package tokenrepository

import credentials.AuthTokenSource
import token.LocalAccessTokenRepository

/** Reads the tokens from [dataService] on every call; nothing is cached. */
class LocalAccessTokenRepositoryImpl(private val dataService: AuthTokenSource) : LocalAccessTokenRepository {
    override fun getAccessToken(): String? = dataService.getAccessToken()

    override fun getRefreshToken(): String? = dataService.getRefreshToken()
}
