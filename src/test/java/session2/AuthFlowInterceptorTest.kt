/*
 * Checks that AuthFlowInterceptor, inside a real OkHttp client calling a MockWebServer, turns a
 * 404 on an authn flows path into AuthFlowNotFoundException. It also checks that other responses
 * pass through unchanged, both a 404 on another path and a non-404 on the flows path.
 */
package session2

import exceptions.AuthFlowNotFoundException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class AuthFlowInterceptorTest {
    /**
     * Started when the test instance is built, so each test gets its own server, which tearDown
     * shuts down.
     */
    private val server = MockWebServer().apply { start() }
    private val client = OkHttpClient.Builder().addInterceptor(AuthFlowInterceptor()).build()

    @After
    fun tearDown() = server.shutdown()

    private fun get(path: String) = client.newCall(Request.Builder().url(server.url(path)).build()).execute()

    @Test(expected = AuthFlowNotFoundException::class)
    fun missingSignInFlowIsRaised() {
        server.enqueue(MockResponse().setResponseCode(404))
        get("/pf-ws/authn/flows/f1")
    }

    @Test
    fun otherResponsesPassThrough() {
        server.enqueue(MockResponse().setResponseCode(404))
        server.enqueue(MockResponse().setResponseCode(400))
        get("/ux/products/1").use { assertEquals(404, it.code) }
        get("/pf-ws/authn/flows/f1").use { assertEquals(400, it.code) }
    }
}
