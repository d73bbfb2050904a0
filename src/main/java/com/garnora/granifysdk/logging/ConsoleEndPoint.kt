/*
 * Sends log records to the FullStory FS log calls, with a Beltato prefix built by write and the FS
 * call picked by level in androidLog.
 */
package com.garnora.granifysdk.logging

import com.fullstory.FS

import kotlinx.serialization.json.JsonElement

open class ConsoleEndPoint(override var threshold: Level) : LogEndPoint {

    private fun androidLog(level: Level, tag: String, msg: String) {
        when (level) {
            Level.DEBUG -> FS.log_d(tag, msg)
            Level.INFO -> FS.log_i(tag, msg)
            // CALL has no FS call of its own, so it goes out at info with a "[CALL]" marker;
            // CRITICAL shares the error call with ERROR.
            Level.CALL -> FS.log_i(tag,  "[CALL] $msg")
            Level.WARN -> FS.log_w(tag, msg)
            Level.ERROR -> FS.log_e(tag, msg)
            Level.CRITICAL -> FS.log_e(tag, msg)
            // DISABLED writes nothing at all.
            Level.DISABLED -> {}
        }
    }

    /**
     * The context map is accepted but never passed on.
     */
    override fun write(message: String, logLevel: Level, function: String, line: Int, source: LogSource, context: Map<String, JsonElement>?) {
        // Only non-ANDROID sources get their tag in the prefix, e.g. "[Beltato] [reactNativeTsApi]
        // [f:12]".
        val srcTag = if (source == LogSource.ANDROID) {
            "[Beltato] [$function:$line]"
        } else {
            "[Beltato] [${source.tag}] [$function:$line]"
        }

        // create platform specific log here.
        androidLog(logLevel, srcTag, message)
    }
}
