/*
 * LinkHandler, registered in LinkRegistry, learns the front activity from its resume and pause
 * callbacks. It opens web links through the given WebViewNavigator with the personalization key
 * appended as pk. The opened list records every URL handed to openWebView. Links are refused when
 * no activity is in front, when the link is not a web link, or when the front activity is on the
 * opt-out set.
 */
package linkhandler

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import links.LinkRegistry
import links.WebViewNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LinkHandlerTest {
    class OptedOut : Activity()
    class Shop : Activity()

    private val opened = mutableListOf<String>()
    private val handler = LinkHandler(
        app = ApplicationProvider.getApplicationContext(),
        personalizationKey = "k1",
        optOutActivities = setOf(OptedOut::class.java),
        webNavigation = object : WebViewNavigator {
            override fun openWebView(url: String, title: String) { opened += url }
        },
    )

    @Test
    fun webLinksOpenInTheWebViewWithTheKeyUnlessTheActivityOptedOut() {
        LinkRegistry.register(handler)
        // Nothing has been resumed yet, so the link is refused.
        assertFalse("no activity in front", LinkRegistry.open("https://shop.example/a"))

        val shop = Shop()
        handler.onActivityResumed(shop)
        // The URL already has a query, so the key is appended with "&", giving "?x=1&pk=k1".
        assertTrue(LinkRegistry.open("https://shop.example/a?x=1"))
        assertFalse("not a web link", handler.handle("mailto:someone@example.com"))
        assertEquals(listOf("https://shop.example/a?x=1&pk=k1"), opened)

        // Pausing Shop and resuming an OptedOut activity makes the next web link refused, and
        // opened still holds only one URL.
        handler.onActivityPaused(shop)
        handler.onActivityResumed(OptedOut())
        assertFalse(handler.handle("https://shop.example/b"))
        assertEquals(1, opened.size)
    }
}
