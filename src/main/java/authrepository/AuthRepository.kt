/*
 * Forwards token requests to the access token repository with the grant type fixed by each method,
 * refresh_token or authorization_code. Each successful answer is copied field by field into
 * TokenInformation through result.map. A Failure passes through unmapped. Id token parsing is left
 * to the context provider.
 */
package authrepository

import auth.AccessTokenRepository
import com.valvirex.wallet.authentication.domain.token.model.IdToken
import com.valvirex.wallet.authentication.domain.token.model.TokenInformation
import platform.ContextProvider
import result.ApiError
import result.Result
import result.map

/** Authenticated token requests, answered as [TokenInformation]. */
class AuthRepository(
    private val contextProvider: ContextProvider,
    private val authTokenRepository: AccessTokenRepository,
) {
    /**
     * Every argument is passed on unchanged. The only value this method supplies is the grant
     * type, and the only change to the answer is the copy into TokenInformation.
     */
    suspend fun refreshToken(
        refreshToken: String,
        codeVerifier: String,
        redirectUri: String,
        clientId: String,
        authorizationValue: String,
        clientVersion: String,
    ): Result<TokenInformation, ApiError> =
        authTokenRepository.refreshToken(
            grantType = "refresh_token",
            codeVerifier = codeVerifier,
            redirectUri = redirectUri,
            refreshToken = refreshToken,
            clientId = clientId,
            authorizationValue = authorizationValue,
            clientVersion = clientVersion,
        ).map { TokenInformation(it.accessToken, it.refreshToken, it.tokenType, it.expiresIn, it.idToken) }

    /** Exchanges a sign-in flow's authorization code for tokens. */
    suspend fun requestToken(
        code: String,
        state: String,
        codeVerifier: String,
        redirectUri: String,
        clientId: String,
        authorizationValue: String,
        clientVersion: String,
    ): Result<TokenInformation, ApiError> =
        authTokenRepository.requestToken(
            grantType = "authorization_code",
            codeVerifier = codeVerifier,
            redirectUri = redirectUri,
            state = state,
            code = code,
            clientId = clientId,
            authorizationValue = authorizationValue,
            clientVersion = clientVersion,
        ).map { TokenInformation(it.accessToken, it.refreshToken, it.tokenType, it.expiresIn, it.idToken) }

    /**
     * Adds no checks of its own. Whatever the context provider returns or throws reaches the
     * caller as is.
     */
    fun parseIdToken(token: String): IdToken = contextProvider.parseIdToken(token)
}
