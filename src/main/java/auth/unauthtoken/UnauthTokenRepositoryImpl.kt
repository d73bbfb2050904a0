/*
 * Runs the authorization-code and refresh-token exchanges through UnauthTokenService and turns
 * each reply into a Result of UnauthenticatedTokenInformation or ApiError. Both calls write their
 * own dev-tracking-id into one shared header map, then map success bodies with the same
 * codeVerifier they sent. Error handling differs: the code exchange always builds an HttpError,
 * while refresh first tries ErrorParser on the error body. ID token parsing is handed straight to
 * IdTokenParser.
 */
package auth.unauthtoken

import result.ApiError
import result.Result
import network.toResult
import app.auth.session.UnauthTokenRepository
import auth2.IdTokenParser
import com.valvirex.wallet.authentication.domain.session.access.model.UnauthenticatedTokenInformation
import com.valvirex.wallet.authentication.domain.token.model.IdToken
import com.valvirex.wallet.authentication.framework.token.UnauthenticatedTokenResponse
import errorparser.ErrorParser
import okhttp3.ResponseBody

class UnauthTokenRepositoryImpl(
    private val jwtDecoder: IdTokenParser,
    private val unauthTokenService: UnauthTokenService,
    private val unauthenticatedTokenMapper: UnauthTokenInformationMapper
) : UnauthTokenRepository {

    /**
     * Created once per instance and reused by every request, so the dev-tracking-id written by the
     * last call stays in the map until the next call replaces it.
     */
    private val headers: MutableMap<String, String> = hashMapOf(
        "Content-Type" to "application/x-www-form-urlencoded",
        "i-prlb" to "e"
    )

    override fun exchangeCode(
        code: String,
        codeVerifier: String,
        redirectUri: String,
        clientId: String,
        clientVersion: String
    ): Result<UnauthenticatedTokenInformation, ApiError> {
        // With clientVersion 5.2 the header becomes android-token-5.2; refresh calls use the
        // android-refresh-token- prefix instead.
        headers["dev-tracking-id"] = "android-token-$clientVersion"
        return unauthTokenService
            .exchangeAuthorizationCode(
                headers = headers,
                redirectUri = redirectUri,
                clientId = clientId,
                codeVerifier = codeVerifier,
                code = code,
                grantType = "authorization_code"
            )
            .toResult(
                map = { tokenResponse -> toTokenInformation(tokenResponse, codeVerifier) },
                mapError = ::toErrorResponse
            )
    }

    /**
     * Returns whatever the decoder returns, null included, with no mapping or error handling here.
     */
    override fun parseIdToken(token: String): IdToken? {
        return jwtDecoder.parseIdToken(token)
    }

    override fun refreshTokens(
        redirectUri: String,
        codeVerifier: String,
        clientId: String,
        refreshToken: String,
        clientVersion: String
    ): Result<UnauthenticatedTokenInformation, ApiError> {
        headers["dev-tracking-id"] = "android-refresh-token-$clientVersion"
        return unauthTokenService
            .refreshTokens(
                headers = headers,
                redirectUri = redirectUri,
                codeVerifier = codeVerifier,
                clientId = clientId,
                grantType = "refresh_token",
                refreshToken = refreshToken
            )
            .toResult(
                map = { tokenResponse -> toRefreshToken(tokenResponse, codeVerifier) },
                mapError = ::toRefreshErrorResponse
            )
    }

    /**
     * The message argument goes into requestId, and the HTTP code fills both statusCode and
     * customCode; errorBody is ignored.
     */
    private fun toErrorResponse(code: Int, message: String, url: String, errorBody: ResponseBody?): ApiError {
        return ApiError.HttpError(
            requestId = message,
            statusCode = code,
            customCode = code,
            url = url
        )
    }

    private fun toTokenInformation(response: UnauthenticatedTokenResponse, codeVerifier: String): UnauthenticatedTokenInformation {
        return unauthenticatedTokenMapper.toTokenInformation(response, codeVerifier)
    }

    private fun toRefreshErrorResponse(code: Int, message: String, url: String, errorBody: ResponseBody?): ApiError {
        // Falls back to a plain HttpError whenever the let yields null, which includes a null
        // error body.
        return errorBody?.let { ErrorParser.parseErrorResponse(code, errorBody) } ?: ApiError.HttpError(
            requestId = message,
            statusCode = code,
            customCode = code,
            url = url
        )
    }

    private fun toRefreshToken(response: UnauthenticatedTokenResponse, codeVerifier: String): UnauthenticatedTokenInformation {
        return unauthenticatedTokenMapper.toTokenInformation(response, codeVerifier)
    }
}
