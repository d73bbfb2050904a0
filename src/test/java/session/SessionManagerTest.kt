/*
 * Checks SessionManager through the shared session service. The service is initialized with a
 * SessionRepository whose Retrofit interface targets a MockWebServer through EnvironmentManager.
 * startSession posts to /api/sessions, and on success the manager keeps the session id and token
 * and sends the returned unknown shopper id on the next request. An HTTP failure comes back as
 * HttpError carrying the status and url, and the earlier session id stays.
 */
package session

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.session.SessionStore
import environment.EnvironmentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.AppRetrofits
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiError
import result.Failure
import result.Success
import session.data.SessionRepository
import session.data.SessionService

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = MockWebServer().apply { start() }
    /**
     * Properties initialize in declaration order, so the environment, with /api in its base URL,
     * is set before AppRetrofits reads it. That base gives /api/sessions as the request path.
     */
    private val environment = EnvironmentManager(context).apply { setEnvironment("Test", server.url("/api").toString()) }
    private val manager = services.SessionServiceManager.getOrCreateInstance().getSessionService().apply {
        val service = AppRetrofits(environment).retrofit().create(SessionService::class.java)
        initialize(SessionRepository(service, SessionStore(context)), null)
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * The token is derived from the id, so s1 yields t-s1, which getSessionToken must return.
     */
    private fun session(id: String, shopper: String) =
        MockResponse().setBody("""{"sessionId":"$id","unknownShopperId":"$shopper","sessionToken":"t-$id"}""")

    @Test
    fun registeredSessionServiceOpensSessionsOnTheConfiguredServer() = runBlocking {
        assertTrue(manager is SessionManager)
        server.enqueue(session("s1", "u1"))
        server.enqueue(session("s2", "u1"))

        val first = manager.startSession().first()
        assertEquals("s1", (first as Success).value.sessionId)
        // The sessionId property and getSessionId() are both read in these tests, and each
        // reflects the last successful response.
        assertEquals("s1", manager.sessionId)
        assertEquals("t-s1", manager.getSessionToken())
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/api/sessions", request.path)
        // The first session has no known shopper id, so the header is absent.
        assertNull(request.getHeader(SessionManager.UNKNOWN_SHOPPER_HEADER))

        // A known shopper is carried into the next session.
        manager.startSession().first()
        // The u1 returned by the first session travels as the header of the second request.
        assertEquals("u1", server.takeRequest().getHeader(SessionManager.UNKNOWN_SHOPPER_HEADER))
        assertEquals("s2", manager.getSessionId())
    }

    @Test
    fun failedSessionKeepsThePreviousIdsAndReportsTheStatus() = runBlocking {
        manager.setSessionId("old")
        server.enqueue(MockResponse().setResponseCode(503))

        // The 503 arrives as a Failure holding an HttpError inside the flow's first value, not as
        // a thrown exception.
        val error = (manager.startSession().first() as Failure).error as ApiError.HttpError

        assertEquals(503, error.code)
        assertEquals(503, error.statusCode)
        assertEquals(server.url("/api/sessions").toString(), error.url)
        // The failed start leaves the id set before it, old, in place.
        assertEquals("old", manager.sessionId)
    }
}
