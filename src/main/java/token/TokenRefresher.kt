package token

import com.valvirex.bronga.framework.network.interceptor.SessionStateHolder
import com.valvirex.wallet.authentication.domain.session.access.model.RefreshTokenResponse
import contracts.AuthSessionContract
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import result.ApiError
import result.Failure
import result.Success

/**
 * Renews the session's tokens through [authSession] and reports the outcome to the interceptor's
 * state holder; [onTokensRefreshed] keeps the new tokens for later requests.
 */
class TokenRefresher(
    private val authSession: AuthSessionContract,
    private val onTokensRefreshed: (RefreshTokenResponse) -> Unit = {},
) {
    private var stateHolder: SessionStateHolder? = null
    private var scope: CoroutineScope? = null

    fun setCallbacks(stateHolder: SessionStateHolder, scope: CoroutineScope) {
        this.stateHolder = stateHolder
        this.scope = scope
    }

    /**
     * A request that is itself a token refresh is not refreshed again (that would loop); nor is
     * anything once the interceptor's scope has ended.
     */
    suspend fun refreshToken(isRefreshRequest: Boolean) {
        val holder = stateHolder ?: return
        if (isRefreshRequest || scope?.isActive == false) {
            holder.onRefreshFailed(ApiError.SessionExpired("The refresh request itself was refused"))
            return
        }
        val result = try {
            authSession.refreshTokens().first()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Failure(ApiError.fromThrowable(e))
        }
        when (result) {
            is Success -> {
                onTokensRefreshed(result.value)
                holder.onRefreshed("${result.value.tokenType} ${result.value.accessToken}")
            }
            is Failure -> holder.onRefreshFailed(result.error)
        }
    }
}
