package com.valvirex.bronga.framework.network.interceptor

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Base of the interceptors that keep the user's session valid: runs one token refresh at a time
 * and retries a failed request once with the refreshed Authorization value.
 */
abstract class BrongaUserSessionInterceptor(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val stateHolder: SessionStateHolder = SessionStateHolder(),
) : Interceptor {

    /** Code and message of the error answered when a refresh fails, and the refresh's end message. */
    data class ProcessErrors(val code: Int, val message: String, val cancellationMessage: String)

    private val coroutineScope = CoroutineScope(SupervisorJob() + dispatcher)
    private val refreshLock = Any()

    @Volatile
    private var refreshJob: Job? = null

    final override fun intercept(chain: Interceptor.Chain): Response = chain.intercept(chain.request())

    protected abstract fun Interceptor.Chain.intercept(request: Request): Response

    /** Refreshes the session for [request]; the outcome is left in the state holder. */
    protected abstract suspend fun handleSuspendRequest(request: Request)

    protected fun getStateHolder(interceptor: BrongaUserSessionInterceptor): SessionStateHolder = interceptor.stateHolder

    protected fun getCoroutineScope(interceptor: BrongaUserSessionInterceptor): CoroutineScope = interceptor.coroutineScope

    protected fun getRefreshJob(): Job? = refreshJob

    protected fun setRefreshJob(job: Job) {
        refreshJob = job
    }

    /** Blocks the calling (OkHttp) thread until the current refresh job ends. */
    protected fun awaitRefreshJob() {
        runBlocking { refreshJob?.join() }
    }

    protected fun cancelScope(message: String) {
        refreshJob?.cancel(CancellationException(message))
    }

    /**
     * Refreshes the token and sends [request] once more with the new Authorization value. When
     * another call already refreshed the token this request was sent with, that token is reused
     * without a new refresh. When no token can be had, the failed response is answered with
     * [errors]' code and message.
     */
    protected fun retryWithRefreshedToken(
        chain: Interceptor.Chain,
        request: Request,
        response: Response,
        contentType: MediaType?,
        errorJson: JsonObject,
        errors: ProcessErrors,
    ): Response {
        val authorization = synchronized(refreshLock) {
            val current = stateHolder.authorization
            if (current != null && current != request.header(AUTHORIZATION)) {
                current
            } else {
                runBlocking { handleSuspendRequest(request) }
                stateHolder.authorization
            }
        } ?: return buildErrorResponse(response, contentType, errorJson, errors.code, errors.message)
        return chain.proceed(request.newBuilder().header(AUTHORIZATION, authorization).build())
    }

    /** The failed response with a JSON body carrying [code] and [message] beside the original fields. */
    protected fun buildErrorResponse(
        response: Response,
        contentType: MediaType?,
        errorJson: JsonObject,
        code: Int,
        message: String,
    ): Response {
        val json = errorJson.deepCopy().apply {
            addProperty("code", code)
            addProperty("message", message)
        }
        return rebuildResponse(response, json, contentType)
    }

    /** The response with [errorJson] as its body, since the original body has been read. */
    protected fun rebuildResponse(response: Response, errorJson: JsonObject, contentType: MediaType?): Response =
        response.newBuilder().body(errorJson.toString().toResponseBody(contentType)).build()

    /** The body as a JSON object; an empty object when it is empty, not JSON or not an object. */
    protected fun parseErrorBody(errorBody: String?): JsonObject =
        try {
            JsonParser.parseString(errorBody.orEmpty()).takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        } catch (e: RuntimeException) {
            JsonObject()
        }

    companion object {
        const val AUTHORIZATION = "Authorization"
    }
}
