/*
 * Polls on one background thread for this process showing up in ActivityManager's error-state list
 * as not responding, and saves a report holding the main thread's stack. start() schedules
 * checkRunnable with no initial delay. Each run goes through runAnrCheck, which fetches the
 * ActivityManager and passes it to checkProcessErrors. lastStack persists between runs, so an
 * unchanged stack is saved only once. All three methods return early while ErrorGuard disables
 * this class, and each hands throwables to ErrorGuard.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import guard.ErrorGuard
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import report.AnrReport
import report.AnrUtils
import sdk.SdkContext

object AnrDetector {
    private val uid = Process.myUid()
    private val scheduler = Executors.newSingleThreadScheduledExecutor()
    /**
     * Stack of the last saved report. Polls whose main-thread stack equals it save nothing.
     */
    private var lastStack = ""
    private val checkRunnable = Runnable { runAnrCheck() }

    private fun runAnrCheck() {
        if (ErrorGuard.isDisabled(AnrDetector::class.java)) return
        try {
            val activityManager =
                SdkContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            checkProcessErrors(activityManager)
        } catch (e: Exception) {
            // ignore
        } catch (th: Throwable) {
            ErrorGuard.handleThrowable(th, AnrDetector::class.java)
        }
    }

    @JvmStatic
    fun checkProcessErrors(am: ActivityManager?) {
        if (ErrorGuard.isDisabled(AnrDetector::class.java)) return
        try {
            // Android returns null when no process is in an error state, and am can be null. In
            // both cases this returns without a report.
            val procs = am?.processesInErrorState ?: return
            for (proc in procs) {
                // condition 2 means the process is not responding
                if (proc.condition == 2 && proc.uid == uid) {
                    val mainThread = Looper.getMainLooper().thread
                    val stackTrace = AnrUtils.getStackTrace(mainThread)
                    // Five consecutive polls that see the same blocked stack produce one report. A
                    // different stack, or a later ANR with a new stack, is saved again.
                    if (stackTrace != lastStack && AnrUtils.isReportable(mainThread)) {
                        lastStack = stackTrace
                        val anrReport =
                            AnrReport.Builder.build(proc.shortMsg, stackTrace)
                        anrReport.save()
                    }
                }
            }
        } catch (th: Throwable) {
            ErrorGuard.handleThrowable(th, AnrDetector::class.java)
        }
    }

    @JvmStatic
    fun start() {
        if (ErrorGuard.isDisabled(AnrDetector::class.java)) return
        try {
            // A fixed delay means the next check starts 500 ms after the previous one finishes, so
            // slow checks never overlap. Each call adds another periodic task, and AnrReporter's
            // started flag keeps it to one.
            scheduler.scheduleWithFixedDelay(checkRunnable, 0L, 500, TimeUnit.MILLISECONDS)
        } catch (th: Throwable) {
            ErrorGuard.handleThrowable(th, AnrDetector::class.java)
        }
    }
}
