package app.timeout

import androidx.work.RunnableScheduler
import androidx.work.impl.WorkLauncher
import androidx.work.impl.StartStopToken
import java.util.concurrent.TimeUnit

/**
 * Tracks work from launch until it is cancelled or a timeout elapses.
 *
 *  - [track] arms a per-token timeout runnable; if it fires, the launcher is told to stop
 *    the work for that token.
 *  - [cancel] removes and cancels the per-token runnable when the work completes first.
 *  - [timeoutMs] defaults to 90 minutes.
 */
class TimeoutTracker @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val timeoutMs: Long = TimeUnit.MINUTES.toMillis(90)
) {
    private val lock = Any()
    private val runnables = mutableMapOf<StartStopToken, Runnable>()

    /**
     * Keeps one runnable per token. Tracking a token again replaces its entry, so cancel then
     * reaches only the latest runnable.
     */
    fun track(token: StartStopToken) {
        val runnable = Runnable { stopOnTimeout(token) }
        synchronized(lock) {
            runnables[token] = runnable
        }
        runnableScheduler.scheduleWithDelay(timeoutMs, runnable)
    }

    fun cancel(token: StartStopToken) {
        // Removed under the lock, so a repeat cancel or an untracked token gets null and cancels
        // nothing.
        val runnable = synchronized(lock) { runnables.remove(token) }
        runnable?.let { runnableScheduler.cancel(it) }
    }

    private fun stopOnTimeout(token: StartStopToken) {
        // Tell the launcher to stop the work for this token.
        launcher.stopWorkWithReason(token, 3)
    }
}
