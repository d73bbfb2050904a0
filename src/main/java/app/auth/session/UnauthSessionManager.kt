/*
 * Exchanges an authorization code or a stored refresh token for unauthenticated tokens through
 * UnauthTokenRepository, and writes each successful result into AccessTokenStore together with the
 * code verifier. Every public method returns a cold flow that does its work only when collected,
 * runs on the given dispatcher (IO unless another is passed), and emits a single Result.
 * Exceptions thrown by the repository or the store are turned into a Failure carrying HttpError
 * instead of reaching the collector. refreshSession reads the refresh token and code verifier that
 * an earlier login or exchangeToken saved.
 */
package app.auth.session

import com.valvirex.wallet.authentication.domain.session.access.model.UnauthenticatedTokenInformation
import com.valvirex.wallet.authentication.domain.token.model.IdToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import logging.AppLogger
import logtarget.LogTarget
import result.ApiError
import result.Failure
import result.Result
import result.Success
import accesstoken.AccessTokenStore

/**
 * Manages the current unauthenticated session
 * - get and save the session tokens
 * - refresh the tokens using the stored refresh token
 *
 */
class UnauthSessionManager(
    private val unauthRepository: UnauthTokenRepository,
    private val localTokenRepository: AccessTokenStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Exchanges the code for tokens, saves them and returns them
     *
     * @return flow of a pair of (UnauthenticatedTokenInformation, IdToken)
     */
    suspend fun login(
        code: String,
        codeVerifier: String,
        redirectUri: String,
        clientId: String,
        clientVersion: String,
    ): Flow<Result<Pair<UnauthenticatedTokenInformation, IdToken?>, ApiError>> = flow {
        // exchangeCode is not a suspend function, so flowOn(dispatcher) below is what moves this
        // call off the collector's thread.
        val result = unauthRepository.exchangeCode(code, codeVerifier, redirectUri, clientId, clientVersion)
        when (result) {
            is Success -> {
                // The id token is parsed before anything is saved, so if parseIdToken throws, the
                // store is left untouched and catch emits a Failure.
                val (tokenInfo, idToken) = toTokenPair(result.value)
                // The code verifier is stored with the tokens because refreshSession reads it back
                // and sends it with the refresh request.
                localTokenRepository.save(
                    accessToken = tokenInfo.accessToken,
                    refreshToken = tokenInfo.refreshToken,
                    tokenType = tokenInfo.tokenType,
                    expiresIn = tokenInfo.expiresIn,
                    codeVerifier = codeVerifier,
                )
                emit(Success(Pair(tokenInfo, idToken)))
            }
            is Failure -> emit(result)
        }

    }
        .catch { e -> emit(Failure(ApiError.HttpError(e.message.toString(), exception = e))) }
        .flowOn(dispatcher)
        .distinctUntilChanged()

    /**
     * Exchange any unauthenticated token and returns it
     *
     * @return flow of a pair of (UnauthenticatedTokenInformation, IdToken)
     */
    suspend fun exchangeToken(
        code: String,
        codeVerifier: String,
        redirectUri: String,
        clientId: String,
        clientVersion: String,
    ): Flow<Result<Pair<UnauthenticatedTokenInformation, IdToken?>, ApiError>> = flow {
        // Same exchange as login; the difference is the order of saving and parsing below.
        val result = unauthRepository.exchangeCode(code, codeVerifier, redirectUri, clientId, clientVersion)
        when (result) {
            is Success -> {
                val tokenInfo = result.value
                localTokenRepository.save(
                    accessToken = tokenInfo.accessToken,
                    refreshToken = tokenInfo.refreshToken,
                    tokenType = tokenInfo.tokenType,
                    expiresIn = tokenInfo.expiresIn,
                    codeVerifier = codeVerifier,
                )
                // The id token is parsed only after the save, so if parseIdToken throws, the new
                // tokens are already stored even though the flow emits a Failure.
                emit(Success(toTokenPair(result.value)))
            }
            is Failure -> emit(result)
        }

    }
        .catch { e -> emit(Failure(ApiError.HttpError(e.message.toString(), exception = e))) }
        .flowOn(dispatcher)
        .distinctUntilChanged()

    /**
     * Saves and returns the new refresh token
     *
     * @return flow of the refreshed UnauthenticatedTokenInformation
     */
    fun refreshSession(
        redirectUri: String,
        clientId: String,
        clientVersion: String,
        ): Flow<Result<UnauthenticatedTokenInformation, ApiError?>> = flow {
        // Reads the token saved by a previous login, exchangeToken or refresh.
        val refreshToken: String? = localTokenRepository.getRefreshToken()
        // A null and an empty refresh token are handled the same way: the else branch fails
        // without calling the repository.
        if (!refreshToken.isNullOrEmpty()) {
            // A missing verifier does not stop the refresh; the request goes ahead without one.
            val codeVerifier = localTokenRepository.getCodeVerifier() ?: ""
            val result = unauthRepository.refreshTokens(redirectUri, codeVerifier, clientId, refreshToken, clientVersion)
            when (result) {
                is Success -> {
                    val tokenInfo = result.value
                    // Overwrites the stored tokens with the refreshed set and stores the same
                    // verifier again, so the next refresh reuses it.
                    localTokenRepository.save(
                        accessToken = tokenInfo.accessToken,
                        refreshToken = tokenInfo.refreshToken,
                        tokenType = tokenInfo.tokenType,
                        expiresIn = tokenInfo.expiresIn,
                        codeVerifier = codeVerifier,
                    )
                    emit(Success(result.value))
                }
                is Failure -> emit(result)
            }
        } else {
            // This failure has no exception attached, unlike the ones built in catch, and it is
            // logged before being emitted.
            val message = "Refresh token inner error Unauthenticated Refresh token empty"
            AppLogger.log(LogTarget, message)
            emit(Failure(ApiError.HttpError(message)))
        }
    }
        .catch { e -> emit(Failure(ApiError.HttpError(e.message.toString(), exception = e))) }
        .flowOn(dispatcher)
        .distinctUntilChanged()

    /**
     * The second element is null when the token has no idToken string or when parseIdToken returns
     * null for it.
     */
    private fun toTokenPair(token: UnauthenticatedTokenInformation) =
        Pair(token, token.idToken?.let { unauthRepository.parseIdToken(it) })
}
