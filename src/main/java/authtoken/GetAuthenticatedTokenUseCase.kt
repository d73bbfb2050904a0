package authtoken

import accesstoken.AccessTokenStore
import authrepository.AuthRepository
import cache.CacheProvider
import clock.ClockProvider
import com.valvirex.wallet.authentication.domain.token.model.IdToken
import com.valvirex.wallet.authentication.domain.token.model.TokenInformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import labels.LabeledItem
import result.ApiError
import result.Failure
import result.Result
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
    ): Flow<Result<TokenInformation, ApiError>> = flow {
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

    /**
     * Exchanges the authorization code of a completed sign-in flow for tokens, with the PKCE verifier
     * the flow was opened with ([labeledItem]); stores them and gives them with the parsed id token.
     */
    fun fetchAuthenticatedToken(
        redirectUri: String,
        state: String,
        code: String,
        clientId: String,
        clientSecret: String,
        clientVersion: String,
    ): Flow<Result<Pair<TokenInformation, IdToken>, ApiError>> = flow {
        val codeVerifier = labeledItem.title
        val result = authRepository.requestToken(
            code, state, codeVerifier, redirectUri, clientId, secureStorage.basicAuthorization(clientId, clientSecret), clientVersion,
        )
        when (result) {
            is Success -> {
                val tokens = result.value
                val idToken = tokens.idToken?.let(authRepository::parseIdToken)
                if (idToken == null) {
                    emit(Failure(ApiError.HttpError(message = "The token answer has no id token")))
                } else {
                    localAccessTokenStore.saveTokenInfo(
                        tokens.accessToken, tokens.refreshToken.orEmpty(), tokens.tokenType, tokens.expiresIn, codeVerifier, localAccessTokenStore.getPiSri(),
                    )
                    lastRefreshedAt = dateTimeProvider.now()
                    emit(Success(tokens to idToken))
                }
            }
            is Failure -> emit(result)
        }
    }.flowOn(Dispatchers.IO)
}
