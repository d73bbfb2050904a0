/*
 * Logs debug messages through FullStory's FS.log_d under a per-class prefix, only while enabled.
 */
package diagnostics

import com.fullstory.FS

class LogcatLogger(
    cls: Class<*>
) : Logger2 {

    override var isEnabled: Boolean = false
        private set

    /**
     * Uses the first character of the constructing thread's name.
     */
    private val tag = "Thread: " + Thread.currentThread().name[0].toString() + ", " + cls.simpleName

    override fun debug(message: String) {
        if (isEnabled) {
            FS.log_d(LogTags.TAG, "$tag: $message")
        }
    }
}
