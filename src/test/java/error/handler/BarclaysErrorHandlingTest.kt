/*
 * Checks how ErrorHandlerImpl turns errors into values on its errorType, refreshTokenExpiredError,
 * message and customMessage holders, and how ErrorTriggerPresenter carries errors, retries and
 * messages from an ErrorTriggerStore into that handler. Each check hands the handler an error,
 * drains the main looper, then reads `.value`. The asserts therefore only see what the handler has
 * delivered by then. Within one test the handler keeps its last error type between calls, and
 * several checks depend on that carried-over value.
 */
package error.handler

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.valvirex.wallet.barclays.app.presentation.messageHandler.ErrorType
import com.valvirex.wallet.barclays.domain.card.payment.single.model.ResponseMeta
import com.valvirex.wallet.barclays.domain.utils.error.Error
import com.valvirex.wallet.barclays.framework.session.token.BarclaysNetworkException
import messaging.CustomMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Runs under Robolectric with a bare Application, so Looper, LifecycleRegistry and the holders
 * work in a JVM test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BarclaysErrorHandlingTest {

    /**
     * JUnit builds a fresh test instance for each test method, so every test starts with a new
     * handler. Inside a test, values carry over from one call to the next.
     */
    private val handler = ErrorHandlerImpl()

    /**
     * Runs every task queued on the main looper. Anything the handler queues there is delivered
     * before the next read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Wraps the throwable in Error.Unknown, sends it down the network path and returns whatever
     * errorType holds afterwards. That is the latest value, which is not always one this call set.
     */
    private fun networkErrorType(throwable: Throwable?): ErrorType? {
        handler.handleNetworkError(Error.Unknown(throwable = throwable))
        idle()
        return handler.errorType.value
    }

    @Test
    fun `each network exception maps to its error type, anything else to GENERIC`() {
        assertEquals(ErrorType.UNAUTHORIZED, networkErrorType(BarclaysNetworkException.Unauthorized()))
        assertEquals(ErrorType.TRY_AGAIN, networkErrorType(BarclaysNetworkException.TryAgain()))
        assertEquals(ErrorType.EXCEED_CURRENT_BALANCE, networkErrorType(BarclaysNetworkException.ExceedCurrentBalance()))
        assertEquals(ErrorType.GENERIC, networkErrorType(BarclaysNetworkException.Generic()))
        assertEquals(ErrorType.TRY_AGAIN, networkErrorType(BarclaysNetworkException.TryAgain()))
        // A CodedException with code 12 has no type of its own here and falls through to GENERIC.
        assertEquals(ErrorType.GENERIC, networkErrorType(BarclaysNetworkException.CodedException(12)))
        // Puts TRY_AGAIN in place first, so the next check shows that a null throwable overwrites
        // it with GENERIC rather than leaving it.
        networkErrorType(BarclaysNetworkException.TryAgain())
        assertEquals(ErrorType.GENERIC, networkErrorType(null))
        // A null Error, not only a null throwable, also ends at GENERIC.
        handler.handleNetworkError(null)
        idle()
        assertEquals(ErrorType.GENERIC, handler.errorType.value)
    }

    @Test
    fun `an expired refresh token goes to its own stream and leaves the error type alone`() {
        // Sets TRY_AGAIN first, so the last assert can tell that the refresh-token error left
        // errorType untouched.
        networkErrorType(BarclaysNetworkException.TryAgain())
        handler.handleNetworkError(Error.Unknown(throwable = BarclaysNetworkException.RefreshTokenExpired()))
        idle()
        assertEquals(ErrorType.REFRESH_TOKEN_EXPIRED, handler.refreshTokenExpiredError.value)
        assertEquals(ErrorType.TRY_AGAIN, handler.errorType.value)
    }

    @Test
    fun `an OTP error is EXCEED_CURRENT_BALANCE only for the balance code`() {
        // The OTP path decides from the ResponseMeta code. This code gives EXCEED_CURRENT_BALANCE,
        // and any other code checked here gives GENERIC.
        handler.handleOtpError(Error.ServerError(ResponseMeta(code = "OTPY_ERR_9021")))
        idle()
        assertEquals(ErrorType.EXCEED_CURRENT_BALANCE, handler.errorType.value)
        handler.handleOtpError(Error.ServerError(ResponseMeta(code = "OTPY_ERR_1000")))
        idle()
        assertEquals(ErrorType.GENERIC, handler.errorType.value)
    }

    @Test
    fun `the presenter sends server errors the OTP way, others the network way, reruns the retry and forwards messages`() {
        // Keeps the owner at RESUMED so observers registered against it are active. createUnsafe
        // skips LifecycleRegistry's main-thread check.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
            override val lifecycle: Lifecycle get() = registry
        }
        val store = ErrorTriggerStore()
        val presenter = ErrorTriggerPresenter()
        // Binds the handler that routed errors and messages should reach.
        presenter.bindErrorHandler(handler)
        presenter.observe(listOf(store), owner)
        var retries = 0

        // A server error goes the OTP way. Its retry only adds 1, so the final count shows whether
        // it ever ran.
        store.postError(Error.ServerError(ResponseMeta(code = "OTPY_ERR_9021"))) { retries++ }
        idle()
        assertEquals(ErrorType.EXCEED_CURRENT_BALANCE, handler.errorType.value)

        // A network-style error whose retry adds 10 replaces the previous retry.
        store.postError(Error.Unknown(throwable = BarclaysNetworkException.Unauthorized())) { retries += 10 }
        idle()
        assertEquals(ErrorType.UNAUTHORIZED, handler.errorType.value)

        // Two loading-finished calls leave retries at 10. Only the latest stored retry ran, and
        // only once. If the first retry had also run the count would be 11, and if the second had
        // run twice it would be 20.
        presenter.onLoadingFinished()
        presenter.onLoadingFinished()
        assertEquals(10, retries)

        store.postMessage("Saved")
        store.postCustomMessage(CustomMessage(7, "Card locked"))
        idle()
        assertEquals("Saved", handler.message.value)
        assertEquals(CustomMessage(7, "Card locked"), handler.customMessage.value)

        // After the error fragment is destroyed, a loading finish runs no retry and store messages
        // no longer reach the handler. retries stays 10 and message stays "Saved".
        presenter.onErrorFragmentDestroyed()
        presenter.onLoadingFinished()
        store.postMessage("after")
        idle()
        assertEquals(10, retries)
        assertEquals("Saved", handler.message.value)
    }
}
