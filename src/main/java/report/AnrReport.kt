package report

import java.io.File
import org.json.JSONObject

/**
 * One "application not responding" event: when it happened, the system's reason and the main
 * thread's stack; saved as a JSON file among the reports until an upload is acknowledged.
 */
class AnrReport private constructor(
    private val file: File,
    val timestamp: Long,
    val reason: String?,
    val callStack: String?,
) {
    /** A report read back without a time or stack (an unreadable file) is not sent. */
    fun isValid(): Boolean = timestamp > 0 && !callStack.isNullOrEmpty()

    fun save() {
        file.parentFile?.mkdirs()
        file.writeText(toString())
    }

    fun delete(): Boolean = file.delete()

    /** Newest first. */
    fun compareWith(other: AnrReport): Int = other.timestamp.compareTo(timestamp)

    override fun toString(): String =
        JSONObject().put(KEY_TIMESTAMP, timestamp).put(KEY_REASON, reason).put(KEY_CALL_STACK, callStack).toString()

    object Builder {
        fun build(reason: String?, callStack: String): AnrReport {
            val timestamp = System.currentTimeMillis()
            return AnrReport(File(AnrUtils.reportDirectory(), "$FILE_PREFIX$timestamp.json"), timestamp, reason, callStack)
        }

        fun load(file: File): AnrReport {
            val json = runCatching { JSONObject(file.readText()) }.getOrNull()
                ?: return AnrReport(file, 0, null, null)
            return AnrReport(
                file,
                json.optLong(KEY_TIMESTAMP),
                json.optString(KEY_REASON).takeIf { json.has(KEY_REASON) },
                json.optString(KEY_CALL_STACK).takeIf { json.has(KEY_CALL_STACK) },
            )
        }
    }

    internal companion object {
        const val FILE_PREFIX = "anr_log_"
        private const val KEY_TIMESTAMP = "timestamp"
        private const val KEY_REASON = "reason"
        private const val KEY_CALL_STACK = "callstack"
    }
}
