/*
 * Refreshes the auth token before a request when the session contract says it is needed, then
 * inspects failed responses to decide whether to retry after a refresh, rewrite the error body, or
 * pass it through. A call runs through intercept, which may block in startTokenRefresh until the
 * shared refresh job ends, then proceeds. A non-successful response goes to handleErrorResponse,
 * which reads the body once into a JsonObject and dispatches on the status code. Each path ends in
 * retryAfterRefresh, buildErrorResponse, buildMetaErrorResponse or rebuildResponse. The refresh
 * job and session state live in the base class and are shared with the token refresher through the
 * callbacks set in init.
 */
package com.valvirex.bronga.framework.network.interceptor

import annotations.Refresh
import com.google.gson.JsonObject
import events.AuthFailureDetail
import retrofit2.Invocation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import monitoring.NewRelicClient
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.net.HttpURLConnection
import contracts.AuthSessionContract
import token.TokenRefresher

/**
 * The dispatcher is used both by the base class and for each refresh coroutine launched here;
 * stateHolder goes to the base class and, through getStateHolder, to the token refresher.
 */
internal class TokenRefreshInterceptor(
    private val refreshTokenServiceManager: AuthSessionContract,
    private val tokenRefresher: TokenRefresher,
    private val newRelicClient: NewRelicClient,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    stateHolder: SessionStateHolder = SessionStateHolder(),
) : BrongaUserSessionInterceptor(dispatcher = dispatcher, stateHolder = stateHolder) {

    /**
     * Compared case-insensitively by matchesUnauthorizedKeyword, so "unauthorized" or
     * "INVALID_GRANT" also match.
     */
    private val unauthorizedErrors =
        listOf("invalid_access_token", "invalid_grant", "UnAuthorized")

    init {
        // Runs once per instance, so the refresher works on the same state holder and scope as
        // this interceptor from the first request on.
        tokenRefresher.setCallbacks(
            getStateHolder(this),
            getCoroutineScope(this),
        )
    }

    override fun Interceptor.Chain.intercept(request: Request): Response {
        // startTokenRefresh blocks this thread until the refresh job finishes, so proceed runs
        // only after the refresh has completed.
        if (refreshTokenServiceManager.isRefreshNeeded()) {
            startTokenRefresh(request)
        }

        val response = proceed(request)
        // OkHttp counts codes 200 to 299 as successful; those responses are returned untouched and
        // their bodies are not read here.
        return if (!response.isSuccessful) {
            handleErrorResponse(this, request, response)
        } else {
            response
        }
    }

    // Reuses an active refresh job; otherwise launches a new one. Either way waits for it.
    private fun startTokenRefresh(request: Request) {
        val refreshJob = getRefreshJob()
        // Checking isActive as well as null means a finished or cancelled job is replaced, while a
        // running one is joined, so concurrent calls share a single refresh.
        if (refreshJob == null || !refreshJob.isActive) {
            setRefreshJob(
                CoroutineScope(dispatcher).launch {
                    tokenRefresher.refreshToken(isRefreshRequest = hasRefreshAnnotation(request))
                    cancelScope("Coroutine scope no longer needed")
                },
            )
            awaitRefreshJob()
        } else {
            awaitRefreshJob()
        }
    }

    /**
     * The suspend path refreshes directly in the caller's coroutine instead of going through the
     * stored job.
     */
    override suspend fun handleSuspendRequest(request: Request) {
        tokenRefresher.refreshToken(isRefreshRequest = hasRefreshAnnotation(request))
    }

    private fun retryAfterRefresh(
        chain: Interceptor.Chain,
        request: Request,
        response: Response,
        contentType: MediaType?,
        errorJson: JsonObject,
    ): Response {
        // Every retry path uses these same fixed values: code 1003 and the message "Failed to
        // refresh the token".
        val errors = ProcessErrors(
            1003,
            "Failed to refresh the token",
            "Coroutine scope no longer needed",
        )
        return retryWithRefreshedToken(chain, request, response, contentType, errorJson, errors)
    }

    private fun handleErrorResponse(
        chain: Interceptor.Chain,
        request: Request,
        response: Response,
    ): Response {
        val responseBody = response.body
        // OkHttp bodies can be consumed only once, so the text is read and the body closed here;
        // every later handler works from errorJson and contentType and builds a new body.
        val errorBody = responseBody?.string()
        val errorJson = parseErrorBody(errorBody)
        val contentType = responseBody?.contentType()
        responseBody?.close()

        return when (response.code) {
            HttpURLConnection.HTTP_BAD_REQUEST -> {
                // Only a 400 on the password-update path whose body has "meta" gets its message
                // lifted from meta.userMessage; every other 400 goes to the refresh-description
                // check.
                if (request.url.encodedPath.contains("ux/mobile/v1/user/otp/password-update") &&
                    errorJson.has("meta")
                ) {
                    buildMetaErrorResponse(response, contentType, errorJson)
                } else {
                    handleRefreshDescription(response, contentType, errorJson)
                }
            }

            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                handleUnauthorized(chain, request, response, contentType, errorJson)
            }

            else -> {
                handleGenericError(chain, request, response, contentType, errorJson)
            }
        }
    }

    private fun handleUnauthorized(
        chain: Interceptor.Chain,
        request: Request,
        response: Response,
        contentType: MediaType?,
        errorJson: JsonObject,
    ): Response {
        // For example {"error":"invalid_grant"} is reported and retried, while
        // {"error":"forbidden"} is only rebuilt.
        return if (isUnauthorizedError(errorJson)) {
            reportAuthFailure(
                reason = "Received Unauthorized message (invalid_grant/invalid_access_token/UnAuthorized)",
                request = request,
                errorJson = errorJson,
            )
            retryAfterRefresh(
                chain = chain,
                request = request,
                response = response,
                contentType = contentType,
                errorJson = errorJson,
            )
        } else {
            rebuildResponse(response, errorJson, contentType)
        }
    }

    private fun isUnauthorizedError(errorJson: JsonObject): Boolean {
        // Three body shapes are checked: a string "error", an "errors" array of objects with
        // "name", and an "error.errorMessage" or "message" string.
        return (
            hasUnauthorizedErrorField(errorJson) || hasUnauthorizedErrorsArray(errorJson) ||
                hasUnauthorizedMessage(errorJson)
            )
    }

    private fun hasUnauthorizedMessage(errorJson: JsonObject): Boolean {
        // hasErrorMessageField throws when "error" is not an object; the catch turns that into
        // false and, because of the short-circuit, "message" is then not checked.
        return try {
            hasErrorMessageField(errorJson) || hasMessageField(errorJson)
        } catch (e: Exception) {
            false
        }
    }

    private fun hasUnauthorizedErrorField(errorJson: JsonObject): Boolean {
        return try {
            if (errorJson.has("error")) {
                // asString throws for an object or array value, which the catch turns into false.
                val error = errorJson.get("error").asString
                matchesUnauthorizedKeyword(error)
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    private fun hasUnauthorizedErrorsArray(errorJson: JsonObject): Boolean {
        return try {
            if (errorJson.has("errors")) {
                // An element that is not an object throws in asJsonObject, making the whole check
                // false even if a later element would match.
                for (element in errorJson.get("errors").asJsonArray) {
                    if (element.asJsonObject.has("name")) {
                        val name = element.asJsonObject.get("name").asString
                        if (matchesUnauthorizedKeyword(name)) {
                            return true
                        }
                    }
                }
                false
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The second argument is ignoreCase.
     */
    private fun matchesUnauthorizedKeyword(input: String): Boolean =
        unauthorizedErrors.any { it.equals(input, true) }

    private fun hasErrorMessageField(errorJson: JsonObject): Boolean =
        errorJson.has("error") && errorJson.get("error").asJsonObject.has("errorMessage") &&
            matchesUnauthorizedKeyword(errorJson.get("error").asJsonObject.get("errorMessage").asString)

    private fun hasMessageField(errorJson: JsonObject): Boolean =
        errorJson.has("message") && matchesUnauthorizedKeyword(errorJson.get("message").asString)

    private fun reportAuthFailure(
        reason: String,
        request: Request,
        errorJson: JsonObject,
    ) {
        // Only whether the header exists and is non-empty is recorded, never its value; an empty
        // header gives hasAuthHeader true and hasNonEmptyAuthHeader false.
        val authorizationHeader = request.headers["Authorization"]
        newRelicClient.recordEvent(
            AuthFailureDetail(
                reason = reason,
                errorJson = errorJson.toString(),
                failedRequest = request.url.encodedPath,
                hasAuthHeader = authorizationHeader != null,
                hasNonEmptyAuthHeader = !authorizationHeader.isNullOrEmpty(),
            ),
        )
    }

    /**
     * This is false when the request has no Invocation tag, when method() is null, or when the Refresh
     * annotation is absent.
     */
    private fun hasRefreshAnnotation(request: Request) =
        request.tag(Invocation::class.java)?.method()?.getAnnotation(Refresh::class.java) != null

    private fun handleRefreshDescription(
        response: Response,
        contentType: MediaType?,
        errorJson: JsonObject,
    ): Response {
        // A missing field yields "", which matches neither constant, so the body is just rebuilt.
        val error = if (errorJson.has("error_description")){
            errorJson.get("error_description").asString
        } else {
            ""
        }
        // The comparison is exact and case-sensitive; a match is mapped to error code 1007.
        return if (error == INVALID_REFRESH_TOKEN || error == REFRESH_TOKEN_EXPIRED) {
            buildErrorResponse(response, contentType, errorJson, 1007, "Invalid Refresh Token")
        } else {
            rebuildResponse(response, errorJson, contentType)
        }
    }

    private fun buildMetaErrorResponse(
        response: Response,
        contentType: MediaType?,
        errorJson: JsonObject,
    ): Response {
        // The caller only checks that "meta" exists, so this needs meta to be an object holding a
        // string userMessage.
        val message = errorJson["meta"]
            .asJsonObject["userMessage"].asString
        // The deep copy leaves errorJson unchanged; addProperty overwrites any existing "message"
        // field.
        val newJson = errorJson.deepCopy().apply {
            addProperty("message", message)
        }.toString()
        val newResponseBody = newJson.toResponseBody(contentType)
        return response
            .newBuilder()
            .body(newResponseBody)
            .build()
    }

    private fun handleCodeError(
        chain: Interceptor.Chain,
        request: Request,
        response: Response,
        contentType: MediaType?,
        errorJson: JsonObject,
    ): Response {
        // A "code" that is not an integer never matches. Only 2500 leads to a retry; any other value passes through with
        // the rebuilt body.
        val errorCode = try { errorJson["code"].asInt } catch (e: NumberFormatException) { null }
        return if (errorCode == 2500) {
            retryAfterRefresh(
                chain = chain,
                request = request,
                response = response,
                contentType = contentType,
                errorJson = errorJson,
            )
        } else {
            rebuildResponse(response, errorJson, contentType)
        }
    }

    private fun handleGenericError(
        chain: Interceptor.Chain,
        request: Request,
        response: Response,
        contentType: MediaType?,
        errorJson: JsonObject,
    ): Response {
        return when {
            // Branches are tried in order and the first match wins; this one searches the
            // serialized text, so a nested occurrence also matches and takes priority over a
            // "code" field.
            errorJson.toString().contains("grant_type=refresh_token") -> {
                buildErrorResponse(response, contentType, errorJson, 1003, "Failed to refresh the token")
            }

            errorJson.has("code") -> {
                handleCodeError(chain, request, response, contentType, errorJson)
            }

            // A body with "error" but no "error_description" skips this and lands in the next
            // branch.
            errorJson.has("error") && errorJson.has("error_description") -> {
                handleOAuthError(chain, request, response, contentType, errorJson)
            }

            // && binds tighter than ||, so this reads as "error" alone, or "userMessage" together
            // with "errorCode".
            errorJson.has("error") ||
                errorJson.has("userMessage") && errorJson.has("errorCode") -> {
                handleStatusError(chain, request, response, contentType, errorJson)
            }

            else -> {
                // Falls back to the HTTP status as the error code, for example 503 for a body
                // matching no shape.
                buildErrorResponse(
                    response,
                    contentType,
                    errorJson,
                    response.code,
                    "No parcelable error received",
                )
            }
        }
    }

    private fun handleOAuthError(
        chain: Interceptor.Chain,
        request: Request,
        response: Response,
        contentType: MediaType?,
        errorJson: JsonObject,
    ): Response {
        val errorType = errorJson["error"].asString
        val errorDescription = errorJson["error_description"].asString
        return when {
            // Exact, case-sensitive match, unlike matchesUnauthorizedKeyword; "UnAuthorized" here
            // is not retried.
            errorType == "invalid_grant" ||
                errorType == "invalid_access_token" ->
                retryAfterRefresh(chain, request, response, contentType, errorJson)

            errorDescription == INVALID_REFRESH_TOKEN ||
                errorDescription == REFRESH_TOKEN_EXPIRED -> buildErrorResponse(
                response,
                contentType,
                errorJson,
                1007,
                "Invalid Refresh Token",
            )

            else -> rebuildResponse(response, errorJson, contentType)
        }
    }

    private fun handleStatusError(
        chain: Interceptor.Chain,
        request: Request,
        response: Response,
        contentType: MediaType?,
        errorJson: JsonObject,
    ): Response {
        // Example: {"error":{"errorCode":93,"errorMessage":"x"}} gives code 93, so it is reported
        // and retried; {"userMessage":"Bad","errorCode":"12"} gives an error response with code 12
        // and message "Bad".
        val userMessage = parseErrorMessage(errorJson)
        val errorCode = parseErrorCode(errorJson)
        return when (errorCode) {
            93, 401 -> {
                reportAuthFailure(
                    reason = "Received status code $errorCode",
                    request = request,
                    errorJson = errorJson,
                )
                retryAfterRefresh(chain, request, response, contentType, errorJson)
            }

            else -> buildErrorResponse(response, contentType, errorJson, errorCode, userMessage)
        }
    }

    /**
     * The "error" field is read only when it is a JSON object; any other "error" value is
     * skipped.
     */
    private fun parseErrorMessage(errorJson: JsonObject): String {
        return if (errorJson.has("error") && errorJson["error"].isJsonObject) {
            val error = errorJson["error"].asJsonObject
            if (error.has("errorMessage")) {
                error["errorMessage"].asString
            } else {
                "Unknown Error"
            }
        } else if (errorJson.has("userMessage")) {
            errorJson["userMessage"].asString
        } else {
            "Unknown Error"
        }
    }

    /**
     * Parses the error code from the given JSON object.
     *
     * @param errorJson The JSON object containing the error information.
     * If the JSON object contains an "error" object, the error code is retrieved from the "errorCode" field within the "error" object.
     * If the JSON object contains an "errorCode" field, the error code is retrieved from the "errorCode" field.
     * If neither field is present, a default error code of 1 is returned.
     * @return The parsed error code as an integer.
     */
    private fun parseErrorCode(errorJson: JsonObject): Int {
        // A string "error" falls through to the top-level "errorCode" check.
        return if (errorJson.has("error") && errorJson["error"].isJsonObject) {
            val error = errorJson["error"].asJsonObject
            if (error.has("errorCode")) {
                error["errorCode"].asInt
            } else {
                1
            }
        } else if (errorJson.has("errorCode")) {
            // Read as a string and converted, so both 12 and "12" give 12; a non-numeric value
            // throws NumberFormatException out of this method.
            errorJson["errorCode"].asString.toInt()
        } else {
            1
        }
    }

    companion object {
        /**
         * Both constants are compared exactly against "error_description" in
         * handleRefreshDescription and handleOAuthError.
         */
        private const val INVALID_REFRESH_TOKEN = "Invalid Refresh Token"
        private const val REFRESH_TOKEN_EXPIRED = "Refresh Token expired"
    }
}
