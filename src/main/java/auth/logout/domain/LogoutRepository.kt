package auth.logout.domain

import com.valvirex.wallet.authentication.framework.signin.logout.model.RevokeSessionResponse
import result.ApiError
import result.Result

/** Server side of signing out: end the session, revoke the refresh token, revoke sessions. */
interface LogoutRepository {
    suspend fun logout(accessToken: String, tokenType: String, sessionId: String, brandMarket: String): Result<Unit, ApiError>

    suspend fun revokeToken(token: String): Result<Unit, ApiError>

    suspend fun revokeSessions(accessToken: String, tokenType: String, value: String): Result<RevokeSessionResponse, ApiError>
}
