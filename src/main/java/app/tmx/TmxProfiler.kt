/*
 * Runs one device-profiling call through TMXWrapper and exposes the outcome as a flow that emits
 * one result and then closes. The callback-based call is bridged into the coroutine with a
 * deferred and timed. Its event is reported through NewRelicReporter. The response becomes either
 * the session id or an error built from the status code. The work runs on the injected dispatcher,
 * which is IO by default.
 */
package app.tmx

import app.monitoring.NewRelicReporter
import result.ApiError
import result.Failure
import result.Result
import result.Success
import app.tmxmanager.TMXWrapper

import com.valvirex.wallet.authentication.framework.tmx.TMXDataEvent
import com.valvirex.wallet.authentication.framework.tmx.TMXProfilingHandleResponse
import com.valvirex.wallet.authentication.framework.tmx.TMXStatus

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.conflate

class TmxProfiler(
    private val tmxManager: TMXWrapper,
    private val newRelic: NewRelicReporter,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Each collection starts a new profiling call.
     */
    fun profile(from: String): Flow<Result<String, ApiError>> = (callbackFlow<Result<String, ApiError>> {
        val deferred = CompletableDeferred<TMXProfilingHandleResponse>()
        val startTime = System.currentTimeMillis()
        // The callback only completes the deferred; the rest resumes in this coroutine, and later
        // callbacks are ignored by complete.
        tmxManager.profile { completeWith(deferred, it) }
        val response = deferred.await()
        // Milliseconds from the request until the callback.
        val duration = System.currentTimeMillis() - startTime
        launch {
            logStatus(from, response.event, duration)
            if (response.sessionId.isNullOrEmpty()) {
                // A null or empty session id counts as failure. A status with code X gives
                // Android_X, and a null status gives Android_no_status_from_profiling.
                send(Failure(ApiError.HttpError("Android_${statusCodeOf(response.status)}")))
            } else {
                send(Success(response.sessionId!!))
            }
            close()
        }
        // The sender closes the channel once it has sent; cancelling the scope then would drop a
        // result the collector has not taken yet. A cancelled collector still stops the sender.
        awaitClose()
    }.flowOn(dispatcher)).conflate()

    private fun statusCodeOf(status: TMXStatus?): String = with(status) { this?.code } ?: "no_status_from_profiling"

    private fun completeWith(deferred: CompletableDeferred<TMXProfilingHandleResponse>, response: TMXProfilingHandleResponse) {
        deferred.complete(response)
    }

    private fun logStatus(from: String, event: TMXDataEvent, duration: Long) {
        val map = mapOf(
            "tmx_status" to event.ordinal,
            "tmx_status_name" to event.name,
            "tmx_status_desc" to event.description,
            "tmx_profiling_called_from" to from,
            "tmx_profiling_duration" to duration,
        )
        newRelic.recordEvent("ThreatAnalyzerStatus", map)
    }

}
