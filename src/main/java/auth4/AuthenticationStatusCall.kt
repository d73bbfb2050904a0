/*
 * Adapts the authentication-status endpoint to the AuthenticationStatusSource contract and returns
 * the response as an ApiResult.
 */
package auth4

import app.auth.AuthenticationStatusSource
import com.valvirex.bronga.domain.home.buy.model.AuthenticationStatus
import com.valvirex.bronga.framework.shared.RemoteDataSource
import result.ApiError
import result.ApiResult

/** Whether the current user is authenticated. */
class AuthenticationStatusCall(private val service: AuthenticationStatusApi) :
    RemoteDataSource(),
    AuthenticationStatusSource {

    /**
     * Requests a new Call on each invocation, since a Retrofit Call can execute only once.
     */
    override fun authenticationStatus(): ApiResult<AuthenticationStatus, ApiError> =
        makeCall(service.getAuthenticationStatus())
}
