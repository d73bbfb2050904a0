package buyusecase

import app.auth.AuthenticationStatusSource
import com.valvirex.bronga.domain.home.buy.model.AuthenticationStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import result.Result

/** Asks the server who holds the session (guest, new or returning customer). */
class AuthenticationStatusUseCase(private val source: AuthenticationStatusSource) {
    fun getAuthenticationStatus(): Flow<Result<AuthenticationStatus, ApiError>> =
        flow { emit(source.authenticationStatus()) }.flowOn(Dispatchers.IO)
}
