/*
 * Checks which requests BarclaysTokenHeaderInterceptor gives the stored token, using storage
 * backed by a test preferences file. Every request starts with a stale header, so the result shows
 * whether applyHeaders replaced, removed or kept it.
 */
package app.barclays

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import barclays.storage.BarclaysTokenStorage
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The card token goes only to the card domains, and never to their excluded paths.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BarclaysTokenHeaderInterceptorTest {
    private val storage = BarclaysTokenStorage(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("token-header-test", Context.MODE_PRIVATE)
    )
    /**
     * One card domain, cards.example, and one excluded path fragment, /oauth/.
     */
    private val interceptor = BarclaysTokenHeaderInterceptor(listOf("cards.example"), listOf("/oauth/"), storage)

    private fun header(domain: String, path: String): String? {
        val builder = Request.Builder().url("https://$domain$path").header("x-barclays-token", "stale")
        return interceptor.applyHeaders(domain, path, builder).build().header("x-barclays-token")
    }

    @Test
    fun theSavedTokenIsSentToCardDomainsOnly() {
        storage.setAccessToken("at-1")

        // A subdomain of the card domain gets the token. On the oauth path the stale header is
        // removed, not kept, while a non-card domain keeps the stale value untouched.
        assertEquals("at-1", header("api.cards.example", "/v1/barclays/accounts/acc-100/transactions"))
        assertNull(header("api.cards.example", "/ux/mobile/v1/barclays/oauth/token"))
        assertEquals("stale", header("shop.example", "/v1/cart"))
    }

    @Test
    fun withoutATokenAnEmptyOneIsSent() {
        // With no token saved, a card-domain request gets an empty header value instead of keeping
        // the stale one.
        assertEquals("", header("cards.example", "/v1/barclays/cards"))
    }
}
