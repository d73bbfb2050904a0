/*
 * Sends a session-revocation request through the OkHttp chain, logs the outcome to analytics, and
 * passes any error response to handleFailedResponse. On a first 401, retryWithRefreshedToken
 * launches a coroutine that collects refreshed tokens into pendingRequest, while the calling
 * thread blocks in runBlocking until that job ends. The rebuilt request then runs through
 * proceedAndRecover again, where retryCount, still 1, prevents a second retry.
 */
package session2

import result.Failure
import result.Success
import com.valvirex.wallet.authentication.domain.session.access.model.RefreshTokenResponse
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.newrelic.agent.android.instrumentation.Instrumented
import tracking.Breadcrumb
import app.analytics4.Analytics
import contracts.AuthSessionContract
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

// Retries a failed session revocation once with a refreshed access token after a 401 response
@Instrumented
@Suppress("TooGenericExceptionCaught")
class SessionRevocationInterceptor(
    private val refreshTokenServiceManager: AuthSessionContract,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : Interceptor {

    private var refreshJob: Job? = null
    private var lastRequest: Request? = null
    /**
     * Copy of lastRequest that carries the refreshed token; if it stays null, no token arrived and
     * no retry is sent.
     */
    private var pendingRequest: Request? = null
    private var retryCount = 0

    private fun cancelRefreshJob() {
        refreshJob?.let {
            if (it.isActive) {
                it.cancel(CancellationException("Coroutine scope no longer needed"))
            }
        }
        refreshJob = null
    }

    @Throws(IOException::class)
    private fun proceedAndRecover(chain: Interceptor.Chain, request: Request): Response {
        logRevokeState("started")

        var response = chain.proceed(request)
        if (response.isSuccessful) {
            logRevokeState("complete")
        } else {
            response = handleFailedResponse(chain, request, response)
        }

        return response
    }

    /**
     * Invalid JSON, a null body or a non-object value such as an array each give an empty
     * JsonObject instead of an exception.
     */
    private fun parseJsonObject(responseBodyString: String?): JsonObject {
        val jsonElement = try {
            JsonParser.parseString(responseBodyString)
        } catch (e: Exception) {
            return JsonObject()
        }

        return if (jsonElement.isJsonObject) {
            jsonElement.asJsonObject
        } else {
            JsonObject()
        }
    }

    private fun handleFailedResponse(chain: Interceptor.Chain, requestToRetry: Request, responseError: Response): Response {
        // peekBody copies the body without consuming it, so the caller can still read the error
        // response that is returned.
        val responseErrorBodyString = responseError.peekBody(Long.MAX_VALUE).string()
        val jsonError = parseJsonObject(responseErrorBodyString)

        logRevokeState("error : $jsonError")

        logRevokeError("[ERROR] Unable to revoke session, status code ${responseError.code}", jsonError.toString())
        // Avoid infinite loop
        if (responseError.code == HttpURLConnection.HTTP_UNAUTHORIZED && retryCount++ == 0) {
            logRevokeError("[ERROR] Unable to revoke session, token expired or empty id", jsonError.toString())
            return retryWithRefreshedToken(chain, requestToRetry, responseError).also { retryCount = 0 }
        }

        retryCount = 0

        return responseError
    }

    /**
     * Blocks until the refresh flow finishes, then resends the rebuilt request, or returns a copy
     * of the 401 response if no Success arrived.
     */
    private fun retryWithRefreshedToken(chain: Interceptor.Chain, requestToRetry: Request, responseError: Response): Response {
        lastRequest = requestToRetry
        pendingRequest = null
        val scope = CoroutineScope(dispatcher)
        refreshJob = scope.launch {
            collectRefreshTokens()
            // The original 401 will be replaced by the retry's response, so it is closed here.
            if (pendingRequest != null) responseError.close()
            cancelRefreshJob()
        }

        startRefreshJob()

        return pendingRequest?.let { proceedAndRecover(chain, it) } ?: responseError.newBuilder().build()
    }

    private fun startRefreshJob() {
        // The interceptor thread waits on join, so pendingRequest is read only after the job ends;
        // start has no effect on a launch that has already started.
        runBlocking {
            refreshJob?.start()
            refreshJob?.join()
        }
    }

    private suspend fun collectRefreshTokens() {
        // Each Success overwrites pendingRequest, so the last token emitted wins; a Failure leaves
        // it as it was.
        refreshTokenServiceManager.refreshTokens().collect {
            when (it) {
                is Success -> updateLastRequest(it.value)
                is Failure -> Unit
            }
        }
    }

    private fun updateLastRequest(refreshTokens: RefreshTokenResponse) {
        // Copies the failed request with Authorization set to tokenType, a space, then
        // accessToken, for example "Bearer abc".
        lastRequest?.let { request ->
            pendingRequest = request.newBuilder()
                .header(
                    "Authorization",
                    "${refreshTokens.tokenType} ${refreshTokens.accessToken}"
                )
                .build()
        }
    }

    private fun logRevokeState(state: String) {
        val sessionRevocationContext = mapOf("source" to "Revoking session", "state" to state)
        Analytics.trackEvent("NativeMobileLoginStatus", "Revoking session", sessionRevocationContext)
    }

    private fun logRevokeError(name: String, error: String?) {
        Analytics.leaveBreadcrumb(Breadcrumb(name), mapOf("Revoking session" to error.orEmpty()))
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        return proceedAndRecover(chain, original)
    }
}
