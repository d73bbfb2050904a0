/*
 * Synchronous source of the authentication status, or an ApiError on failure.
 */
package app.auth

import com.valvirex.bronga.domain.home.buy.model.AuthenticationStatus
import result.ApiError
import result.Result

interface AuthenticationStatusSource {
    fun authenticationStatus(): Result<AuthenticationStatus, ApiError>
}
