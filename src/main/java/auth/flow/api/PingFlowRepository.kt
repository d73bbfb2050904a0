/*
 * Runs the username/password and username-only login steps against FlowService and turns each HTTP
 * outcome into a Result. Both public methods follow the same order: merge headers, store the
 * tmxSessionId value, build the Retrofit call, then hand it to executeFlowCall, which runs it
 * synchronously. A non-null body becomes Success. Otherwise the error body is parsed by
 * parseErrorResponse into an ApiError.HttpError, and thrown exceptions map to NotFound or go
 * through mapToFailure.
 */
package auth.flow.api

import app.analytics4.Analytics
import com.valvirex.wallet.authentication.domain.flow.model.FlowRequest
import com.valvirex.wallet.authentication.domain.flow.model.ProgressiveLoginFlowRequest
import com.valvirex.wallet.authentication.domain.model.PingResultInfo
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.cookies2.PreferenceCookieJar
import errors.mapToFailure
import retrofit2.Call
import okhttp3.ResponseBody
import repository.AuthRepository
import result.ApiError
import result.Failure
import result.Result
import result.Success
import logging.AppLogger
import exceptions.AuthFlowNotFoundException

class PingFlowRepository(private val flowService: FlowService) : AuthRepository {

    override suspend fun login(
        username: String,
        password: String,
        flowId: String,
        tmxSessionId: String,
        additionalHeaders: Map<String, String>
    ): Result<PingResultInfo, ApiError> {
        val headers = buildHeaders(additionalHeaders)
        // Stored before executeFlowCall runs the request, so the value is already in place when
        // the call goes out.
        registerTmxSession(tmxSessionId)
        val response =
            flowService.startFlow(flowId = flowId, body = FlowRequest(username, password), headers)

        return executeFlowCall(response)
    }

    override suspend fun progressiveLogin(
        username: String,
        flowId: String,
        tmxSessionId: String,
        additionalHeaders: Map<String, String>
    ): Result<PingResultInfo, ApiError> {
        val headers = buildHeaders(additionalHeaders)
        registerTmxSession(tmxSessionId)
        val response = flowService.startProgressiveLoginFlow(
            flowId = flowId,
            body = ProgressiveLoginFlowRequest(username),
            headers = headers
        )
        return executeFlowCall(response)
    }

    /**
     * Builds the headers for the request.
     */
    private fun buildHeaders(
        additionalHeaders: Map<String, String>
    ): Map<String, String> = mutableMapOf<String, String>(
        HEADER_XSRF to HEADER_XSRF_VALUE,
        "Content-Type" to "application/vnd.pingidentity.checkUsernamePassword+json"
    ).apply {
        // Caller headers are applied last, so a caller key such as Content-Type replaces the
        // default value for that key.
        putAll(additionalHeaders)
    }.toMap()

    /**
     * Registers the TMX session ID for the authentication flow.
     */
    private fun registerTmxSession(tmxSessionId: String) {
        // The cookie string is written under the flow path key of the shared
        // PreferenceCookieJar.pathCookies, so every login call updates the same entry.
        PreferenceCookieJar.pathCookies
            .put(FLOW_PATH, "tmxSessionID=$tmxSessionId")
    }

    /**
     * Executes the authentication flow call and maps errors.
     */
    private fun executeFlowCall(
        response: Call<PingResultInfo>
    ): Result<PingResultInfo, ApiError> {
        return try {
            // execute() blocks the calling thread until the response arrives. Network and parsing
            // exceptions thrown from here on fall into the catch blocks below.
            val retrofitResponse = response.execute()
            val successResponse = retrofitResponse.body()
            // Retrofit leaves body() null for non-2xx responses and also for a 2xx response with
            // no content. In the latter case errorBody() is also null, so the result is an
            // HttpError built from the status message and code.
            if (successResponse == null) {
                AppLogger.log(Analytics, "FS session didTerminateWithError ${retrofitResponse.message()}")
                val responseBody = retrofitResponse.errorBody()
                val error = if (responseBody == null) {
                    ApiError.HttpError(
                        message = retrofitResponse.message(),
                        response = retrofitResponse.code()
                    )
                } else {
                    parseErrorResponse(retrofitResponse.code(), responseBody)
                }
                Failure(error)
            } else {
                Success(successResponse)
            }
        } catch (e: AuthFlowNotFoundException) {
            AppLogger.log(Analytics, "FS session didTerminateWithError ${e.message}")
            // The code is always 404 here, whatever status the server returned.
            Failure(ApiError.NotFound(code = 404, throwable = e))
        } catch (e: Exception) {
            e.mapToFailure("FS session didTerminateWithError")
        }
    }

    private fun parseErrorResponse(
        originalResponseCode: Int,
        errorResponseBody: ResponseBody
    ): ApiError.HttpError {
        // Malformed JSON throws here. So do an empty details array (first() fails) and a
        // non-object first entry. Each of these is caught by the general handler in
        // executeFlowCall.
        val errorBody = JsonParser.parseString(errorResponseBody.string())
        // A body that is valid JSON but not an object, such as an array, is replaced by an empty
        // object, so details becomes null.
        val details =
            (if (errorBody.isJsonObject) errorBody.asJsonObject else JsonObject())
                .takeIf { json -> json.has(DETAILS_KEY) }
                ?.let { it.getAsJsonArray(DETAILS_KEY).first().asJsonObject }
        val userMessage = details?.takeIf { it.has(USER_MESSAGE_KEY) }?.get(USER_MESSAGE_KEY)?.asString
        // With no userMessage, the fallback returns an HttpError carrying only the original status
        // code.
        return userMessage?.let {
            val error = Throwable(userMessage)
            // Matches only the exact full text, punctuation included. For example,
            // details[0].userMessage "You are not allowed to sign on at this time. Please try
            // again later." on a 400 response gives code 2002.
            when (userMessage) {
                "We didn't recognize the username or password you entered. Please try again." ->
                    ApiError.HttpError(userMessage, 2000, error)

                "Your password must be reset before you can log on. Please change your password and try again or contact your system administrator." ->
                    ApiError.HttpError(userMessage, 2001, error)

                "You are not allowed to sign on at this time. Please try again later." ->
                    ApiError.HttpError(userMessage, 2002, error)

                else -> {
                    // Only a substring is needed here. "Your account is locked for 30 minutes" on
                    // a 401 gives code 2003.
                    if (userMessage.contains("Your account is locked")) {
                        ApiError.HttpError(userMessage, 2003, error)
                    } else {
                        // An unrecognised message keeps the server status code and carries the
                        // text only inside the throwable, not as the message.
                        ApiError.HttpError(
                            throwable = error,
                            response = originalResponseCode
                        )
                    }
                }
            }
        } ?: ApiError.HttpError(
            response = originalResponseCode
        )
    }

    private companion object {
        const val FLOW_PATH = "pf-ws/authn/flows"
        const val HEADER_XSRF = "X-XSRF-Header"
        const val HEADER_XSRF_VALUE = "PingFederate"
        const val DETAILS_KEY = "details"
        const val USER_MESSAGE_KEY = "userMessage"
    }
}
