/*
 * Tests TmxProfiler with a wrapper whose profile calls its callback at once, so the result exists
 * before anyone collects it. profilerAnswering builds that response from the given session id and
 * status, and produceIn turns the flow returned by profile into a channel read inside runBlocking.
 */
package app.tmx

import app.monitoring.NewRelicReporter
import app.tmxmanager.TMXWrapper
import com.valvirex.wallet.authentication.framework.tmx.TMXDataEvent
import com.valvirex.wallet.authentication.framework.tmx.TMXProfilingHandleResponse
import com.valvirex.wallet.authentication.framework.tmx.TMXStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.Failure
import result.Success

/** The device profile ahead of sign-in: one result per profile, kept even when it comes before anyone asks. */
class TmxProfilerTest {
    private fun profilerAnswering(sessionId: String?, status: String) = TmxProfiler(
        object : TMXWrapper {
            override fun profile(callback: (TMXProfilingHandleResponse) -> Unit) =
                callback(TMXProfilingHandleResponse(TMXStatus(status, "desc"), sessionId, TMXDataEvent("0", status, "desc")))
        },
        NewRelicReporter.getInstance(),
    )

    @Test
    fun aProfileThatAnswersAtOnceKeepsItsResultUntilItIsTaken() = runBlocking {
        val results = profilerAnswering("session-1", "TMX_OK").profile("test").produceIn(this)
        delay(200) // the profile has answered and closed its channel before the collector takes anything
        assertEquals(Success("session-1"), results.receive())
        // After its single result the channel is closed, so one profile call yields one value.
        assertTrue(results.receiveCatching().isClosed)
    }

    @Test
    fun anEmptySessionIdIsAFailureNamingTheStatus() = runBlocking {
        val results = profilerAnswering("", "TMX_NotYet").profile("test").produceIn(this)
        // An empty session id becomes a failure whose message is the status prefixed with
        // Android_; for example, TMX_NotYet gives Android_TMX_NotYet.
        assertEquals("Android_TMX_NotYet", (results.receive() as Failure).error.message)
    }
}
