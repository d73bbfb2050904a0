/*
 * Declares two suspending token calls; each gives a Result holding either a TokenResponse or an
 * ApiError.
 */
package auth

import com.valvirex.wallet.authentication.framework.token.model.TokenResponse
import result.ApiError
import result.Result

/** Asks the token endpoint for authenticated tokens: a refresh, or an authorization code exchange. */
interface AccessTokenRepository {
    /**
     * Swaps the stored refresh token for new tokens.
     */
    suspend fun refreshToken(
        grantType: String,
        codeVerifier: String,
        redirectUri: String,
        refreshToken: String,
        clientId: String,
        authorizationValue: String,
        clientVersion: String,
    ): Result<TokenResponse, ApiError>

    /**
     * Exchanges the authorization code, with its state and code verifier, for tokens.
     */
    suspend fun requestToken(
        grantType: String,
        codeVerifier: String,
        redirectUri: String,
        state: String,
        code: String,
        clientId: String,
        authorizationValue: String,
        clientVersion: String,
    ): Result<TokenResponse, ApiError>
}
