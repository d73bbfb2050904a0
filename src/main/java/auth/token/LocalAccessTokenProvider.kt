/*
 * Serves access and refresh tokens as an AuthTokenSource by delegating each call to a
 * LocalAccessTokenContract, passing nulls through unchanged.
 */
package auth.token

import contracts.LocalAccessTokenContract

import credentials.AuthTokenSource

class LocalAccessTokenProvider(localAccessTokenServiceManager: LocalAccessTokenContract) : AuthTokenSource {
    private val tokenServiceManager = localAccessTokenServiceManager
    override fun getAccessToken(): String? = tokenServiceManager.getAccessToken()
    override fun getRefreshToken(): String? = tokenServiceManager.getRefreshToken()
}
