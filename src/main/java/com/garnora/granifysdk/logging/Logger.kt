/*
 * Keeps a list of endpoints that starts with a single console endpoint at DEBUG. Each write takes
 * the caller's frame from the stack and keeps the endpoints whose threshold is met. It builds the
 * message only if at least one endpoint remains. configureLogEndpoints later sets the console
 * threshold from site configuration and appends an HTTP endpoint. A fair read-write lock lets
 * writes run together while a configuration change holds the list alone.
 */
package com.garnora.granifysdk.logging

import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.requests.VolleyRequester
import com.garnora.granifysdk.requests.matching.log.LogQueuer
import com.garnora.granifysdk.state.State

import kotlinx.serialization.json.JsonElement

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

object Logger {
    private val consoleEndPoint: ConsoleEndPoint = ConsoleEndPoint(Level.DEBUG)
    var endpoints: ArrayList<LogEndPoint> =  arrayListOf(consoleEndPoint)
    var lock: ReentrantReadWriteLock = getLock()

    fun write(message: String, logLevel: Level, context: Map<String, JsonElement>? = null, source: LogSource = LogSource.ANDROID) {
        // Index 4 is the frame reported as the caller's function and line, so an extra wrapper
        // layer on the call path shifts which frame this is.
        val callerStackInfo = Thread.currentThread().stackTrace[4]
        // Wrapping the finished string lets both overloads share the lazy path.
        val messageBuilder: () -> String = { -> message }

        writeToApplicableEndpoints(messageBuilder, logLevel, callerStackInfo, source, context)
    }

    /**
     * The builder runs only if some endpoint accepts the level, so a costly message can be
     * skipped; the source is always ANDROID here.
     */
    fun write(messageBuilder: () -> String, logLevel: Level, context: Map<String, JsonElement>? = null) {
        val callerStackInfo = Thread.currentThread().stackTrace[4]
        writeToApplicableEndpoints(messageBuilder, logLevel, callerStackInfo, LogSource.ANDROID, context)
    }

    /**
     * Error callback of the SDK's requests: writes the failure at WARN.
     */
    fun log(error: Exception) {
        write("Request failed: ${error.message ?: error.javaClass.simpleName}", Level.WARN)
    }

    private fun createHTTPLogEndpoint(sdkConfig: SDKConfiguration,
                                      state: State,
                                      volleyRequester: VolleyRequester) : HTTPLogEndPoint {
        val logQueuer =  LogQueuer(sdkConfig, state, volleyRequester)
        return HTTPLogEndPoint(sdkConfig.siteConfiguration.httpLogLevel, logQueuer)
    }

    private fun writeToApplicableEndpoints(messageBuilder: () -> String, logLevel:Level, callerStackInfo: StackTraceElement, source: LogSource, context: Map<String, JsonElement>? = null) {
        // Endpoints are filtered and written under the read lock, so the list cannot change during
        // a write.
        lock.readLock().withLock {
            val validEndPoints = endpoints.filter { endPoint ->
                if (endPoint.thresholdMet(logLevel)) {
                    return@filter true
                }

                return@filter false
            }

            // If no endpoint accepts the level, the message builder is never called.
            if (validEndPoints.isNotEmpty()) {
                val message = messageBuilder()
                // The class and method names are joined by a colon, e.g. "Foo:bar".
                val function = callerStackInfo.className + ":" + callerStackInfo.methodName
                val line =  callerStackInfo.lineNumber

                validEndPoints.forEach {
                    it.write(message, logLevel, function, line, source, context)
                }
            }
        }
    }

    fun configureLogEndpoints(sdkConfig: SDKConfiguration,
                              state: State,
                              volleyRequester: VolleyRequester) {
        // The HTTP endpoint is built outside the lock, so only the threshold change and the append
        // hold the write lock.
        val httpLogEndpoint = createHTTPLogEndpoint(sdkConfig, state, volleyRequester)
        lock.writeLock().withLock {
            // first throws if no ConsoleEndPoint is in the list; the list is seeded with one. Each
            // call appends one more HTTP endpoint.
            val consoleEndpoint = endpoints.first { it is ConsoleEndPoint  }
            consoleEndpoint.threshold = sdkConfig.siteConfiguration.consoleLogLevel
            endpoints.add(httpLogEndpoint)
        }
    }

    /**
     * Creates a new fair read-write lock.
     * */
    internal fun getLock() : ReentrantReadWriteLock {
        return ReentrantReadWriteLock(true)
    }

    /**
     * Writes straight to the console endpoint, bypassing the list, the lock and the threshold
     * filter.
     */
    fun writeToConsole(message: String, level: Level = Level.DEBUG, context: String? = null) {
        val callerStackInfo = Thread.currentThread().stackTrace[4]
        val function = callerStackInfo.className + ":" + callerStackInfo.methodName
        val line =  callerStackInfo.lineNumber
        consoleEndPoint.write(message, level, function, line, LogSource.ANDROID, null)
    }
}
