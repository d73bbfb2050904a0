/*
 * Checks ErrorHandlerImpl and ErrorRetryQueue. The handler turns each shown error into errorState
 * and an analytics event, sent through AnalyticsService to a RecordingTracker. The queue listens
 * to ErrorTriggerViewModelImpl through a resumed lifecycle owner and passes errors on to the
 * handler. Updates reach errorState only after the main looper runs, so each test idles it before
 * reading errorState.
 */
package ui.error

import analytics.AnalyticsService
import analytics.RecordingTracker
import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.ApiError
import session.SessionManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorHandlingTest {

    /**
     * Keeps each sent event as a string, so tests can look for the event name and its
     * error_code_app value.
     */
    private val tracker = RecordingTracker()
    private val handler = ErrorHandlerImpl(AnalyticsService(listOf(tracker)), SessionManager())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val owner = object : LifecycleOwner {
        // createUnsafe skips the main-thread checks, and the owner is resumed so anything
        // observing through it is active at once.
        val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun `code -400 is shown as a poor connection with the same cause, and reported under its own code`() {
        val cause = RuntimeException("socket closed")
        handler.showError(ApiError.HttpError(message = "Gateway", code = -400, exception = cause))
        idle()

        val shown = handler.errorState.value
        assertTrue(shown is ApiError.PoorConnectionError)
        assertEquals(-400, shown!!.code)
        assertEquals("Poor Connection.", shown.message)
        assertSame(cause, shown.details)
        val event = tracker.sent.single()
        assertTrue(event, event.startsWith("event Error State Viewed"))
        // The event pairs the incoming code with the incoming message, -400:Gateway, not with the
        // replacement message that is shown.
        assertTrue(event, event.contains("error_code_app=-400:Gateway"))
    }

    @Test
    fun `any other error is shown as it is, without a message it is reported as Unknown Error - clearing reports nothing`() {
        val error = ApiError.HttpError(code = 500)
        handler.showError(error)
        idle()
        assertSame(error, handler.errorState.value)
        assertTrue(tracker.sent.single(), tracker.sent.single().contains("error_code_app=500:Unknown Error"))

        handler.clearError()
        idle()
        assertNull(handler.errorState.value)
        assertEquals(1, tracker.sent.size)
    }

    @Test
    fun `the retry queue shows only the first error, reruns every queued action once in order, and detaching clears the error`() {
        val queue = ErrorRetryQueue()
        val triggers = ErrorTriggerViewModelImpl()
        queue.attachErrorHandler(handler)
        queue.observeErrorTriggers(listOf(triggers), owner)
        val ran = mutableListOf<String>()
        val first = ApiError.HttpError(message = "first", code = 503)
        val again = { ran += "again" }

        triggers.emitError(first) { ran += "first" }
        // The second and third errors share one action, so the retries can show it runs once
        // rather than once per error.
        triggers.emitError(ApiError.HttpError(message = "second", code = 502), again)
        triggers.emitError(ApiError.HttpError(message = "third", code = 502), again)
        idle()
        assertSame(first, handler.errorState.value)
        // The later errors neither replace the shown one nor send events; their actions wait in
        // the queue.
        assertEquals(1, tracker.sent.size)

        queue.retry()
        // The second retry runs nothing, because the first one emptied the queue.
        queue.retry()
        assertEquals(listOf("first", "again"), ran)

        queue.detachErrorHandler()
        idle()
        assertNull(handler.errorState.value)
    }
}
