package crash

import android.content.Context
import app.analytics4.EventTracker
import app.analytics4.TrackerRegistry
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Registers the app's monitoring tracker and records uncaught exceptions to a file in the app's files folder (one report per crash, with the
 * app key and version), then passes them on to the previous handler.
 */
object CrashReporter {
    @Volatile
    var started = false
        private set
    private var reportDir: File? = null

    fun start(context: Context, appKey: String, versionCode: Int, chainPrevious: Boolean) {
        if (started) return
        started = true
        // The app's monitoring tracker, which Analytics and the screens' error reports go through.
        TrackerRegistry.setEventTracker(EventTracker.getInstance(context.applicationContext))
        val dir = File(context.filesDir, "crash-reports").apply { mkdirs() }
        reportDir = dir
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            runCatching {
                val trace = StringWriter().also { error.printStackTrace(PrintWriter(it)) }
                File(dir, "crash-${System.currentTimeMillis()}.txt").writeText(
                    "key=$appKey\nversion=$versionCode\nthread=${thread.name}\n$trace"
                )
            }
            if (chainPrevious) previous?.uncaughtException(thread, error)
        }
    }

    fun reports(): List<File> = reportDir?.listFiles()?.sortedBy { it.name } ?: emptyList()
}
