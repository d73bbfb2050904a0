/*
 * Each fetch returns a Flow of Results that pair the token information with an ID token, which may
 * be null. SessionHelper reads only the first emission of fetchRecognizedToken.
 */
package session

import android.content.Context
import com.valvirex.wallet.authentication.domain.session.access.model.UnauthenticatedTokenInformation
import com.valvirex.wallet.authentication.domain.token.model.IdToken
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import com.valvirex.wallet.authentication.domain.utils.UnauthenticatedConfig
import kotlinx.coroutines.flow.Flow
import postlogin.PostLoginMergeBagHelper
import result.ApiError
import result.Result

/** Tokens for shoppers who have not signed in (anonymous, recognized, guest); loaded through ServiceLoader. */
interface UnauthenticatedTokenServiceManager {
    fun initialize(
        context: Context,
        config: UnauthenticatedConfig,
        authenticationEnvironment: AuthenticationEnvironment,
        postLoginMergeBagHelper: PostLoginMergeBagHelper,
    )

    suspend fun fetchAnonymousToken(): Flow<Result<Pair<UnauthenticatedTokenInformation, IdToken?>, ApiError>>

    /**
     * SessionHelper passes only a non-blank externalCustomerId and treats any Success as a
     * completed move to recognized.
     */
    suspend fun fetchRecognizedToken(externalCustomerId: String): Flow<Result<Pair<UnauthenticatedTokenInformation, IdToken?>, ApiError>>

    suspend fun exchangeGuestCode(code: String, codeVerifier: String): Flow<Result<Pair<UnauthenticatedTokenInformation, IdToken?>, ApiError>>
}
