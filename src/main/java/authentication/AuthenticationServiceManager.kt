package authentication

import android.content.Context
import com.valvirex.wallet.authentication.domain.token.model.IdToken
import com.valvirex.wallet.authentication.domain.token.model.TokenInformation
import com.valvirex.wallet.authentication.domain.utils.AuthConfig
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import kotlinx.coroutines.flow.Flow
import postlogin.PostLoginMergeBagHelper
import result.ApiError
import result.Result

/** Signing in with credentials, returning-customer sign-in and signing out; loaded through ServiceLoader. */
interface AuthenticationServiceManager {
    fun initialize(
        context: Context,
        authConfig: AuthConfig,
        authenticationEnvironment: AuthenticationEnvironment,
        newRelicKey: String,
        postLoginMergeBagHelper: PostLoginMergeBagHelper,
    )

    /** Starts a sign-in flow if none is open; succeeds once the flow asks for credentials. */
    fun checkReadyToSignIn(additionalHeaders: Map<String, String>, progressiveLoginEmail: String?): Flow<Result<Unit, ApiError>>

    fun checkReturningCustomer(): Flow<Result<Pair<TokenInformation, IdToken>, ApiError>>

    fun login(
        username: String,
        password: String,
        additionalHeaders: Map<String, String>,
        flowIdParams: String?,
    ): Flow<Result<Pair<TokenInformation, IdToken>, ApiError>>

    fun logout(): Flow<Result<Unit, ApiError>>

    fun clearSession()
}
