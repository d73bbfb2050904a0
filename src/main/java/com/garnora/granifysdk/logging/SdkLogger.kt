package com.garnora.granifysdk.logging

/**
 * Passes a log from a given source to Logger.write without context.
 */
object SdkLogger {

    fun write(log: String, level: Level, source: LogSource) {
        Logger.write(log, level, source = source)
    }
}
