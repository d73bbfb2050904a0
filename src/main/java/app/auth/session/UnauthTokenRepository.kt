/*
 * Declares the token calls UnauthSessionManager depends on: code exchange, refresh with a stored
 * refresh token, and parsing an id token string. Expected errors come back as Failure; the manager
 * separately catches anything these calls throw.
 */
package app.auth.session

import com.valvirex.wallet.authentication.domain.session.access.model.UnauthenticatedTokenInformation
import com.valvirex.wallet.authentication.domain.token.model.IdToken
import result.ApiError
import result.Result

interface UnauthTokenRepository {

    fun exchangeCode(
        code: String,
        codeVerifier: String,
        redirectUri: String,
        clientId: String,
        clientVersion: String,
    ): Result<UnauthenticatedTokenInformation, ApiError>

    fun refreshTokens(
        redirectUri: String,
        codeVerifier: String,
        clientId: String,
        refreshToken: String,
        clientVersion: String,
    ): Result<UnauthenticatedTokenInformation, ApiError>

    fun parseIdToken(token: String): IdToken?

}
