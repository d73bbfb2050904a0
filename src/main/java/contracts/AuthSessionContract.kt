package contracts

import android.content.Context
import com.valvirex.wallet.authentication.domain.session.access.model.RefreshTokenResponse
import com.valvirex.wallet.authentication.domain.utils.AuthConfig
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import com.valvirex.wallet.authentication.domain.utils.UnauthenticatedConfig
import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result

/** Obtains and refreshes session tokens; loaded through ServiceLoader. */
interface AuthSessionContract {
    fun initialize(
        context: Context,
        authConfig: AuthConfig,
        unauthenticatedConfig: UnauthenticatedConfig,
        authenticationEnvironment: AuthenticationEnvironment,
    )

    fun recognizedSession(): Flow<Result<RefreshTokenResponse, ApiError>>

    fun guestSession(): Flow<Result<RefreshTokenResponse, ApiError>>

    fun authenticatedSession(): Flow<Result<RefreshTokenResponse, ApiError>>

    fun isAuthenticated(): Boolean

    /** Whether the stored access token must be renewed before the next request. */
    fun isRefreshNeeded(): Boolean

    /** A signed-in user renews the authenticated session, anyone else the guest one. */
    fun refreshTokens(): Flow<Result<RefreshTokenResponse, ApiError>> =
        if (isAuthenticated()) authenticatedSession() else guestSession()
}
