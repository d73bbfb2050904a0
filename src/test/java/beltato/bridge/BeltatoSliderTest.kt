/*
 * Checks that offers BeltatoServer matches for a tracked page appear in a SliderViewController
 * dialog fragment on the given activity. Setup matches the client tests: a fresh server, default
 * matching address and SDK for each test. The first test follows one offer through the shown
 * callback, window offset, campaign page and configuration script, then closes it and checks it
 * stays dismissed for the session. The second test toggles RestrictionMode to hide and re-show a
 * displayed slider without a second shown callback.
 */
package beltato.bridge

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import beltato.BeltatoServer
import com.garnora.granifysdk.Beltato
import com.garnora.granifysdk.SDK
import com.garnora.granifysdk.campaigns.LayoutType
import com.garnora.granifysdk.campaigns.slider.SliderViewController
import com.garnora.granifysdk.campaigns.slider.SliderViews
import com.garnora.granifysdk.config.BeltatoConfiguration
import com.garnora.granifysdk.logging.HTTPLogEndPoint
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.DisplayStatus
import com.garnora.granifysdk.models.MatchingGroup
import com.garnora.granifysdk.models.SliderMargins
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class BeltatoSliderTest {
    private lateinit var server: BeltatoServer
    private val client = BeltatoClient()
    private val context: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = BeltatoServer().start()
        BeltatoConfiguration.defaultMatchingServerAddress = server.baseUrl()
        Beltato.sdk = SDK()
        // Drops HTTP log endpoints left over from earlier tests.
        Logger.endpoints.removeAll { it is HTTPLogEndPoint }
    }

    @After
    fun tearDown() {
        BeltatoConfiguration.defaultMatchingServerAddress = null
        server.stop()
    }

    /**
     * Idles the main looper every 20 ms until check passes, and fails after 5 s.
     */
    private fun awaitTrue(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met in 5 s")
    }

    /**
     * Null when no slider fragment is attached; singleOrNull also gives null if there is more than
     * one.
     */
    private fun slider(activity: FragmentActivity): SliderViewController? =
        activity.supportFragmentManager.fragments.filterIsInstance<SliderViewController>().singleOrNull()

    @Test
    fun `an offer matched for the page is shown in the slider and closing it dismisses it`() {
        val shown = mutableListOf<DisplayStatus>()
        client.activateBeltato(context, "site-100", "2.3")
        client.registerGroupProvider { MatchingGroup(2, "treatment") }
        client.subscribeMessageShown { shown.add(it) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        // Bottom margin 10 is the app's safe area, which the site's offset adds to.
        client.trackPageView("Bag", PageKind.CART, "/cart", activity, NavigatorAdapter(null), { SliderMargins(bottom = 10) }, null, RestrictionMode.UNRESTRICTED)

        awaitTrue { shown.isNotEmpty() && slider(activity)?.dialog?.isShowing == true }
        // The server names each offer after its campaign and the shopper's session id.
        val offerId = "cart-nudge-${server.shoppers().single().sessionId}"
        assertEquals(listOf(DisplayStatus(offerId, "cart-nudge", true)), shown)
        val controller = slider(activity)!!
        assertEquals(LayoutType.WIDE, controller.layoutType)
        // The site's offset for cart pages in portrait lifts the slider above the app's safe area.
        assertEquals(10 + 56, controller.dialog!!.window!!.attributes.y)

        val views = SliderViews(controller.requireView())
        val webView = shadowOf(views.webView)
        val url = webView.lastLoadedUrl
        assertEquals("${server.baseUrl()}/campaigns/cart-nudge/widget?offer_id=$offerId", url)
        // Fetches the widget URL directly, since the shadow WebView loads nothing; this is the
        // load the server records next.
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { assertEquals(200, it.code) }
        assertEquals(listOf(offerId), server.widgetLoads)
        // Once the campaign page has loaded, the offer's configuration script runs in it.
        webView.webViewClient.onPageFinished(views.webView, url)
        // The script passes the offer and campaign ids as JSON to configureOffer.
        assertEquals("configureOffer({\"offer_id\":\"$offerId\",\"campaign_id\":\"cart-nudge\"})", webView.lastEvaluatedJavascript)

        views.closeButton.performClick()
        // Closing removes the fragment, and the old controller's dialog must no longer show.
        awaitTrue { slider(activity) == null }
        assertFalse(controller.dialog?.isShowing ?: false)

        // The same offer on the next page stays dismissed for the session.
        client.trackPageView("Product", PageKind.PRODUCT, "/p/1", activity, NavigatorAdapter(null), { SliderMargins() }, null, RestrictionMode.UNRESTRICTED)
        // The second match request shows the product page was matched. The sleep and idle give any
        // slider time to be posted before checking that none appeared.
        awaitTrue { server.matchRequests.size == 2 }
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(slider(activity))
        // The shown callback still holds only the first display.
        assertEquals(1, shown.size)
    }

    @Test
    fun `a restriction hides the shown slider until it is lifted`() {
        val shown = mutableListOf<DisplayStatus>()
        client.activateBeltato(context, "site-100", "2.3")
        client.registerGroupProvider { MatchingGroup(2, "treatment") }
        client.subscribeMessageShown { shown.add(it) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        client.trackPageView("Bag", PageKind.CART, "/cart", activity, NavigatorAdapter(null), { SliderMargins() }, null, RestrictionMode.UNRESTRICTED)
        awaitTrue { slider(activity)?.dialog?.isShowing == true }

        client.setRestrictionState(RestrictionMode.RESTRICTED)
        shadowOf(Looper.getMainLooper()).idle()
        // Restriction hides the dialog but keeps the fragment, so slider() still finds it.
        assertFalse(slider(activity)!!.dialog!!.isShowing)

        client.setRestrictionState(RestrictionMode.UNRESTRICTED)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(slider(activity)!!.dialog!!.isShowing)
        // Showing the slider again after the restriction is lifted does not count as a new
        // display.
        assertEquals(1, shown.size)
    }
}
