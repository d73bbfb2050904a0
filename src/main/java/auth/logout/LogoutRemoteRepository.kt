/*
 * Calls three remote services that end a session: logout, revoking one token and revoking
 * sessions. Each call builds its own request headers and turns the service reply into a Result
 * through the network helpers. HTTP error replies go through private mappers that build
 * ApiError.HttpError, and the revoke-sessions success body is rebuilt before it is returned.
 */
package auth.logout

import result.ApiError
import result.Result
import network.toResult
import network.toResultWithErrorHandler
import auth.logout.domain.LogoutRepository
import auth.logout.service.LogoutService
import auth.logout.service.RevokeSessionsService
import auth.logout.service.RevokeTokenService
import com.valvirex.wallet.authentication.data.signin.logout.RevokeSessionsRequest
import com.valvirex.wallet.authentication.framework.signin.logout.model.RevokeSessionResponse
import okhttp3.ResponseBody

/**
 * Remote implementation of [LogoutRepository] backed by the logout, revoke-token
 * and revoke-sessions services. HTTP errors are mapped to [ApiError.HttpError].
 */
class LogoutRemoteRepository(
    private val logoutService: LogoutService,
    private val revokeTokenService: RevokeTokenService,
    private val revokeSessionsService: RevokeSessionsService
) : LogoutRepository {
    /**
     * The Authorization value joins tokenType and accessToken with one space, so "Bearer" and
     * "abc" give "Bearer abc". brandMarket and sessionId are sent as separate headers, not in a
     * request body.
     */
    override suspend fun logout(accessToken: String, tokenType: String, sessionId: String, brandMarket: String): Result<Unit, ApiError> {
        // Build headers programmatically for this specific call
        val headers = mapOf(
            "X-BrandMarket" to brandMarket,
            "Authorization" to "$tokenType $accessToken",
            "sessionId" to sessionId
        )
        // Success carries no payload, and error replies are turned into HttpError by
        // mapLogoutError.
        return logoutService.logout(headers).toResultWithErrorHandler(::mapLogoutError)
    }
    /**
     * The token goes as its own argument while the headers declare a form-urlencoded body, and the
     * fixed "i-prlb" header is sent the same way on every call.
     */
    override suspend fun revokeToken(token: String): Result<Unit, ApiError> = 
        revokeTokenService.revokeToken(
            token = token,
            headers = hashMapOf(
                "Content-Type" to "application/x-www-form-urlencoded",
                "i-prlb" to "e"
            )
        ).toResultWithErrorHandler(::mapRevokeTokenError)
    /**
     * Unlike logout, this call sends JSON, wraps value in RevokeSessionsRequest as the body and
     * returns a RevokeSessionResponse on success.
     */
    override suspend fun revokeSessions(accessToken: String, tokenType: String, value: String): Result<RevokeSessionResponse, ApiError> {
        // Build headers programmatically for this specific call
        val headers = mapOf(
            "Content-Type" to "application/json",
            "Authorization" to "$tokenType $accessToken"
        )
        // toResult takes a success mapper as well as an error mapper, so the body passes through
        // mapRevokeSessionResponse before it reaches the caller.
        return revokeSessionsService.revokeSessions(
            value = RevokeSessionsRequest(value), 
            headers = headers
        ).toResult(::mapRevokeSessionResponse, ::mapRevokeSessionsError)
    }
    /**
     * The HTTP code fills both the positional code argument and statusCode, and the response body
     * is ignored.
     */
    private fun mapLogoutError(httpCode: Int, message: String, url: String, body: ResponseBody?) =
        ApiError.HttpError(message, httpCode, statusCode = httpCode, url = url)
    /**
     * Builds the same HttpError shape as mapLogoutError, also ignoring the body.
     */
    private fun mapRevokeTokenError(httpCode: Int, message: String, url: String, body: ResponseBody?) =
        ApiError.HttpError(message, httpCode, statusCode = httpCode, url = url)
    /**
     * Builds a new RevokeSessionResponse from only sri and status.
     */
    private fun mapRevokeSessionResponse(sessionResponse: RevokeSessionResponse) =
        RevokeSessionResponse(sessionResponse.sri, sessionResponse.status)
    /**
     * Same error shape as the other two handlers.
     */
    private fun mapRevokeSessionsError(httpCode: Int, message: String, url: String, body: ResponseBody?) =
        ApiError.HttpError(message, httpCode, statusCode = httpCode, url = url)
}
