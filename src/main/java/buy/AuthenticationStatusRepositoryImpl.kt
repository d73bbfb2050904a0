/*
 * Adapts the authentication status source to the repository's Flow API, emitting its Result
 * unchanged, errors included.
 */
package buy

import app.auth.AuthenticationStatusSource
import com.valvirex.bronga.domain.home.buy.AuthenticationStatusRepository
import com.valvirex.bronga.domain.home.buy.model.AuthenticationStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import result.Result

/** Asks the backend on every collection; the answer is never cached. */
class AuthenticationStatusRepositoryImpl(
    private val authenticationStatusDataSource: AuthenticationStatusSource
) : AuthenticationStatusRepository {
    override fun getAuthenticationStatus(): Flow<Result<AuthenticationStatus, ApiError>> = flow {
        // No flowOn is applied, so the source call runs in the collector's context, unlike
        // AuthenticationStatusUseCase, which moves it to IO.
        emit(authenticationStatusDataSource.authenticationStatus())
    }
}
