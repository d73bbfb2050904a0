/*
 * Hands each record to a LogQueuer instead of writing it at once, along with text that names the
 * caller's function and line and then lists the current thread's stack.
 */
package com.garnora.granifysdk.logging

import com.garnora.granifysdk.requests.matching.log.LogQueuer

import kotlinx.serialization.json.JsonElement

class HTTPLogEndPoint(override var threshold: Level, private val logQueuer: LogQueuer) : LogEndPoint {

    private fun stackTrace(function: String, line: Int) : String {
        val callerInfo = "log sent from line $line in function: $function \n"
        val fullStackTrace = "Full stack trace: \n"
        // drop(5) skips the top five frames, which belong to this trace call and the logging path
        // above it.
        val stackTrace = Thread.currentThread().stackTrace.drop(5).joinToString("\n")
        return callerInfo.plus(fullStackTrace) + stackTrace
    }

    override fun write(message: String, logLevel: Level, function: String, line: Int, source: LogSource, context: Map<String, JsonElement>?) {
        // The context is copied into a new mutable map, and null stays null.
        logQueuer.queueRequest(message, logLevel, stackTrace(function, line), source, context?.toMutableMap())
    }
}
