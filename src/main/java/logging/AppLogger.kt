package logging

import android.util.Log

/** Writes the app's diagnostic lines; [target] names where the line was meant to go. */
object AppLogger {
    private const val TAG = "AppLogger"

    fun log(target: Any, message: String) {
        Log.d(TAG, "[${target::class.java.simpleName}] $message")
    }
}
