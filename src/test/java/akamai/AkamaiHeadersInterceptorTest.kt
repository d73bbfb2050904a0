/*
 * Checks AkamaiHeadersInterceptor against a MockWebServer. For a host in the domain list, the
 * primary header goes on every request, and the secondary header only on paths matched by the
 * included "checkout/" entry. For other hosts the request passes unchanged.
 */
package akamai

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AkamaiHeadersInterceptorTest {
    /**
     * The server starts when the class is constructed, and JUnit builds a new instance for each
     * test, so each test gets its own server, shut down in tearDown.
     */
    private val server = MockWebServer().apply { start() }
    private val headers = object : AkamaiHeadersProvider {
        override fun getPrimaryHeader() = "X-Primary" to "p1"
        override fun getSecondaryHeader() = "X-Secondary" to "s1"
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Each call builds a fresh client, queues one empty response and sends a request that already
     * carries a stale X-Secondary. This lets the tests see whether the interceptor overwrites,
     * removes or keeps it.
     */
    private fun send(domains: List<String>, path: String) {
        val client = OkHttpClient.Builder()
            .addInterceptor(AkamaiHeadersInterceptor.create(domains, listOf("checkout/"), headers))
            .build()
        server.enqueue(MockResponse())
        client.newCall(Request.Builder().url(server.url(path)).header("X-Secondary", "stale").build()).execute().close()
    }

    @Test
    fun matchingDomainGetsPrimaryEverywhereAndSecondaryOnIncludedPathsOnly() {
        send(listOf(server.hostName), "/ux/checkout/place-order")
        server.takeRequest().let {
            assertEquals("p1", it.getHeader("X-Primary"))
            assertEquals("s1", it.getHeader("X-Secondary"))
        }

        // X-Secondary is null here despite the stale value sent, so on a matching domain outside
        // the included paths the header is removed.
        send(listOf(server.hostName), "/ux/products/1")
        server.takeRequest().let {
            assertEquals("p1", it.getHeader("X-Primary"))
            assertNull(it.getHeader("X-Secondary"))
        }
    }

    @Test
    fun otherDomainsAreLeftUntouched() {
        // shop.test is not the server's host, so both headers stay as sent, stale value included.
        send(listOf("shop.test"), "/ux/checkout/place-order")
        server.takeRequest().let {
            assertNull(it.getHeader("X-Primary"))
            assertEquals("stale", it.getHeader("X-Secondary"))
        }
    }
}
