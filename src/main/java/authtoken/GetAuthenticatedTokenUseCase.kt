package authtoken

import accesstoken.AccessTokenStore
import authrepository.AuthRepository
import cache.CacheProvider
import clock.ClockProvider
import com.valvirex.wallet.authentication.domain.token.model.TokenInformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import labels.LabeledItem
import result.ApiError
import result.Failure
import result.Result2
import result.Success

/**
 * Renews the signed-in shopper's tokens with the stored refresh token and stores the new ones.
 * Without a stored refresh token the session has expired and no call is made.
 */
class GetAuthenticatedTokenUseCase(
    private val authRepository: AuthRepository,
    private val labeledItem: LabeledItem,
    private val secureStorage: CacheProvider,
    private val dateTimeProvider: ClockProvider,
    private val localAccessTokenStore: AccessTokenStore,
) {
    /** When the last renewal succeeded (milliseconds), 0 before any. */
    var lastRefreshedAt: Long = 0
        private set

    fun getAuthenticatedToken(
        redirectUri: String,
        clientId: String,
        clientSecret: String,
        userAgent: String,
    ): Flow<Result2<TokenInformation, ApiError>> = flow {
        val refreshToken = localAccessTokenStore.getRefreshToken()
        if (refreshToken.isNullOrEmpty()) {
            emit(Failure(ApiError.SessionExpired("No refresh token stored")))
            return@flow
        }
        // A session started without a stored verifier refreshes with a new one.
        val codeVerifier = localAccessTokenStore.getCodeVerifier() ?: labeledItem.title
        val result = authRepository.refreshToken(
            refreshToken = refreshToken,
            codeVerifier = codeVerifier,
            redirectUri = redirectUri,
            clientId = clientId,
            authorizationValue = secureStorage.basicAuthorization(clientId, clientSecret),
            clientVersion = userAgent,
        )
        if (result is Success) {
            val tokens = result.value
            // A server that does not rotate refresh tokens keeps the old one valid.
            localAccessTokenStore.saveTokenInfo(
                tokens.accessToken,
                tokens.refreshToken ?: refreshToken,
                tokens.tokenType,
                tokens.expiresIn,
                codeVerifier,
                localAccessTokenStore.getPiSri(),
            )
            lastRefreshedAt = dateTimeProvider.now()
        }
        emit(result)
    }.flowOn(Dispatchers.IO)
}
