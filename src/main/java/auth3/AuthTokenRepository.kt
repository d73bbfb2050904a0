/*
 * Implements AccessTokenRepository by running one of the two token POSTs from AuthTokenService on
 * the calling thread and turning the outcome into a Result. A response with a body becomes
 * Success. A response without a body is logged to Analytics and becomes Failure. IOException and
 * RuntimeException thrown while building or running the call go to ExceptionMapper instead. The
 * class keeps no state besides the injected service.
 */
package auth3

import apierrors.ExceptionMapper
import result.ApiError
import result.Failure
import result.Result
import result.Success
import auth.AccessTokenRepository
import com.valvirex.wallet.authentication.framework.token.model.TokenResponse
import app.analytics4.Analytics
import logging.AppLogger
import network.HttpErrors
import java.io.IOException

class AuthTokenRepository(
    private val authService: AuthTokenService,
) : AccessTokenRepository {
    override suspend fun refreshToken(
        grantType: String,
        codeVerifier: String,
        redirectUri: String,
        refreshToken: String,
        clientId: String,
        authorizationValue: String,
        clientVersion: String,
    ): Result<TokenResponse, ApiError> {
        // The tracking header carries the client version. For example, clientVersion "5.2" gives
        // "android-refresh-token-5.2", which sets refresh calls apart from code exchanges sent
        // with the "android-token-" prefix.
        val call =
            authService.refreshToken(
                grantType = grantType,
                codeVerifier = codeVerifier,
                redirectUri = redirectUri,
                refreshToken = refreshToken,
                clientId = clientId,
                headers = mapOf("dev-tracking-id" to "android-refresh-token-$clientVersion"),
            )
        return try {
            // execute() blocks until the response arrives. In Retrofit, body() is null for a
            // non-2xx status and can also be null for a 2xx with no content, so both cases take
            // the failure branch.
            val response = call.execute()
            response.body()?.let {
                Success(it)
            } ?: run {
                // When an error body exists, it is passed with the status code to
                // HttpErrors.fromResponse. Otherwise an HttpError is built from the status message
                // and code, so a 401 with no error body gives HttpError(message =
                // response.message(), code = 401).
                val error =
                    response.errorBody()?.let { errorBody ->
                        HttpErrors.fromResponse(response.code(), errorBody)
                    } ?: ApiError.HttpError(
                        message = response.message(),
                        code = response.code(),
                    )
                AppLogger.log(Analytics, "Refresh token inner error ${error.describe()}")
                Failure(error)
            }
        } catch (e: IOException) {
            // The exception goes to ExceptionMapper with the same label text that the failure
            // branch writes to the log.
            ExceptionMapper.toResult(e, "Refresh token inner error")
        } catch (e: RuntimeException) {
            // Runtime exceptions from the call are mapped the same way, so callers only ever see a
            // Result.
            ExceptionMapper.toResult(e, "Refresh token inner error")
        }
    }

    override suspend fun requestToken(
        grantType: String,
        codeVerifier: String,
        redirectUri: String,
        state: String,
        code: String,
        clientId: String,
        authorizationValue: String,
        clientVersion: String,
    ): Result<TokenResponse, ApiError> {
        val call =
            authService.requestToken(
                grantType = grantType,
                codeVerifier = codeVerifier,
                redirectUri = redirectUri,
                state = state,
                code = code,
                clientId = clientId,
                headers = mapOf("dev-tracking-id" to "android-token-$clientVersion"),
            )
        return try {
            val response = call.execute()
            response.body()?.let {
                Success(it)
            } ?: run {
                // Unlike refreshToken, this branch ignores any error body. Only the status code
                // reaches the HttpError, and the status message goes only to the log.
                AppLogger.log(Analytics, "token inner error ${response.message()}")
                Failure(
                    ApiError.HttpError(code = response.code()),
                )
            }
        } catch (e: IOException) {
            ExceptionMapper.toResult(e, "token inner error")
        } catch (e: RuntimeException) {
            ExceptionMapper.toResult(e, "token inner error")
        }
    }
}
