/*
 * A log sink gets a threshold from Thresholdable, and write receives the caller's function and
 * line.
 */
package com.garnora.granifysdk.logging

import kotlinx.serialization.json.JsonElement

interface LogEndPoint : Thresholdable {
    fun write(message: String, logLevel: Level, function: String, line: Int, source: LogSource, context: Map<String, JsonElement>? = null)
}
