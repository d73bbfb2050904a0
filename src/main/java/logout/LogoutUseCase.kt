package logout

import accesstoken.AccessTokenStore
import auth.logout.domain.LogoutRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import result.Result
import session.data.SessionRepository

/**
 * Signs the shopper out: ends the server session, revokes the refresh token and the session
 * reference, then clears the stored tokens. The tokens are cleared whatever the server answers, so
 * a failed logout still leaves the device signed out; the result is the logout call's.
 */
class LogoutUseCase(
    private val logoutRemoteRepository: LogoutRepository,
    private val deleteSessionRepository: AccessTokenStore,
    private val marketId: String,
    private val sessionRepository: SessionRepository,
) {
    fun logout(sessionId: String): Flow<Result<Unit, ApiError>> = flow {
        val accessToken = deleteSessionRepository.getAccessToken().orEmpty()
        val tokenType = deleteSessionRepository.getTokenType() ?: "Bearer"
        val session = sessionId.ifEmpty { sessionRepository.getSessionId().orEmpty() }
        try {
            val result = logoutRemoteRepository.logout(accessToken, tokenType, session, marketId)
            deleteSessionRepository.getRefreshToken()?.takeIf { it.isNotEmpty() }?.let { logoutRemoteRepository.revokeToken(it) }
            deleteSessionRepository.getPiSri()?.takeIf { it.isNotEmpty() }?.let {
                logoutRemoteRepository.revokeSessions(accessToken, tokenType, it)
            }
            emit(result)
        } finally {
            deleteSessionRepository.clearTokens()
        }
    }.flowOn(Dispatchers.IO)
}
