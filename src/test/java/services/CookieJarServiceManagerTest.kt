/*
 * Checks the cookie jar from CookieJarServiceManager against a MockWebServer. Cookies set on a
 * sign-in path are stored, and a jar from a later initialize reads them back. Only PF is sent to
 * the token path, and no cookie reaches a product path.
 */
package services

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CookieJarServiceManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The server starts when the test instance is built, so each test gets its own server, which
     * tearDown shuts down.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    private fun client(): OkHttpClient {
        // Each call initializes the service again and wraps its cookie manager in a new client;
        // the test relies on cookies surviving this.
        val service = CookieJarServiceManager.getOrCreateInstance().getCookieJarService()
        service.initialize(context)
        return OkHttpClient.Builder().cookieJar(service.getCookieManager()).build()
    }

    private fun get(client: OkHttpClient, path: String) {
        // The response is closed right away, because only the request headers matter here.
        client.newCall(Request.Builder().url(server.url(path)).build()).execute().close()
    }

    @Test
    fun signInCookiesAreKeptAndSentOnlyToTheAuthenticationPaths() {
        // Three responses are queued in request order. The first sets PF and Other, both with
        // Path=/, yet the token request carries exactly "PF=abc", so Other is never sent.
        server.enqueue(MockResponse().addHeader("Set-Cookie", "PF=abc; Path=/").addHeader("Set-Cookie", "Other=x; Path=/"))
        server.enqueue(MockResponse())
        server.enqueue(MockResponse())
        get(client(), "/pf-ws/authn/flows/1")

        // A new jar from the service reads the same stored cookies.
        val later = client()
        get(later, "/as/token.oauth2")
        get(later, "/ux/products/1")

        // The sign-in request itself is skipped; the next two are the token call and the product
        // call, in that order.
        server.takeRequest()
        assertEquals("PF=abc", server.takeRequest().getHeader("Cookie"))
        assertNull(server.takeRequest().getHeader("Cookie"))
    }
}
