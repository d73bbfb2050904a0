/*
 * Tests BeltatoClient against a local BeltatoServer. Each test starts a server, points
 * BeltatoConfiguration's default matching address at it and installs a fresh SDK before using the
 * client. Client calls send match requests, orders and logs over HTTP, and the server records
 * shoppers, events, orders and logs. The tests read these records after awaitTrue has pumped the
 * main looper until the replies are handled. Covered are cart counts, page views with group
 * assignment, orders, clearing the shopper id, errors before activation or for an unknown site,
 * and log forwarding.
 */
package beltato.bridge

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import beltato.BeltatoServer
import com.garnora.granifysdk.Beltato
import com.garnora.granifysdk.SDK
import com.garnora.granifysdk.config.BeltatoConfiguration
import com.garnora.granifysdk.logging.HTTPLogEndPoint
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.ErrorType
import com.garnora.granifysdk.models.MatchingGroup
import com.garnora.granifysdk.models.Order
import com.garnora.granifysdk.models.Product
import com.garnora.granifysdk.models.SliderMargins
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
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
class BeltatoClientTest {
    private lateinit var server: BeltatoServer
    /**
     * JUnit creates a new instance per test, so each test gets its own client.
     */
    private val client = BeltatoClient()
    private val context: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = BeltatoServer().start()
        BeltatoConfiguration.defaultMatchingServerAddress = server.baseUrl()
        Beltato.sdk = SDK()
        // Removes HTTP log endpoints left by earlier tests, so the log test can wait for
        // activation to add one.
        Logger.endpoints.removeAll { it is HTTPLogEndPoint }
    }

    @After
    fun tearDown() {
        // Resets the address so nothing set up later reaches the stopped server.
        BeltatoConfiguration.defaultMatchingServerAddress = null
        server.stop()
    }

    /** Runs the main looper (Volley's answers, notifier posts) until check passes or 5 s pass. */
    private fun awaitTrue(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met in 5 s")
    }

    private fun shopper() = server.shoppers().single()

    /**
     * The shirt's sku differs from its product id, while the socks use one id for both. A price of
     * 19.99 is sent rounded to 20.0.
     */
    private val shirt = Product(sku = "SH-1-M", productId = "SH-1", title = "Shirt", price = 19.99)
    private val socks = Product(sku = "SO-2", productId = "SO-2", title = "Socks", price = 5.0)

    @Test
    fun `tracking a cart sends its items to the matching server`() {
        client.activateBeltato(context, "site-100", "2.3")
        client.trackCart(mapOf(shirt to 2, socks to 1))

        awaitTrue { server.shoppers().singleOrNull()?.cart != null }
        val items = shopper().cart!!.getJSONArray("items")
        val bySku = (0 until items.length()).map { items.getJSONObject(it) }.associateBy { it.getString("sku") }
        assertEquals(setOf("SH-1-M", "SO-2"), bySku.keys)
        // On the first cart both quantity and add_to_cart_count are 2, since both shirts are new.
        assertEquals(2, bySku.getValue("SH-1-M").getInt("quantity"))
        assertEquals(2, bySku.getValue("SH-1-M").getInt("add_to_cart_count"))
        assertEquals("SH-1", bySku.getValue("SH-1-M").getString("product_id"))
        // Product details travel keyed by sku, the price rounded to one decimal.
        assertEquals(20.0, shopper().cartItemInfo!!.getJSONObject("SH-1-M").getDouble("price"), 0.0)

        // A second cart with one more shirt counts only the shirt added since.
        client.trackCart(mapOf(shirt to 3, socks to 1))
        // A second match request means the updated cart has reached the server.
        awaitTrue { server.matchRequests.size == 2 }
        val second = shopper().cart!!.getJSONArray("items")
        val counts = (0 until second.length()).map { second.getJSONObject(it) }.associate { it.getString("sku") to it.getInt("add_to_cart_count") }
        // Counts are differences from the previous cart: shirts 3 minus 2 gives 1, socks 1 minus 1
        // gives 0.
        assertEquals(mapOf("SH-1-M" to 1, "SO-2" to 0), counts)
    }

    @Test
    fun `a receipt page view sends the page and a receipt event and assigns the provided group`() {
        val assigned = mutableListOf<MatchingGroup>()
        client.activateBeltato(context, "site-100", "2.3")
        // Every assignment is answered with group 2, and the subscriber below records each one.
        client.registerGroupProvider { MatchingGroup(2, "treatment") }
        client.subscribeGroupAssigned { assigned.add(it) }
        // A set-up FragmentActivity is the screen the page view is tracked on.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        client.trackPageView("Receipt", PageKind.RECEIPT, "/orders/9", activity, NavigatorAdapter(null), { SliderMargins() }, null, RestrictionMode.UNRESTRICTED)

        assertEquals("Receipt", client.getCurrentScreen())
        awaitTrue { assigned.isNotEmpty() }
        assertEquals(listOf(MatchingGroup(2, "treatment")), assigned)
        // The page is sent with page_type receipt and the path that was passed in.
        assertEquals(JSONObject().put("page_type", "receipt").put("path", "/orders/9").toString(), shopper().page.toString())
        // The first event goes out before any group is known; one after the assignment carries it.
        assertEquals(listOf("receipt_page"), shopper().events.map { it.getString("type") })
        assertTrue(shopper().events.single().isNull("matching_group"))
        // A second receipt view after the assignment sends an event that carries group 2.
        client.trackPageView("Receipt", PageKind.RECEIPT, "/orders/10", activity, NavigatorAdapter(null), { SliderMargins() }, null, RestrictionMode.UNRESTRICTED)
        awaitTrue { shopper().events.size == 2 }
        assertEquals(2, shopper().events.last().getInt("matching_group"))
    }

    @Test
    fun `an order is posted with its items and bracketed by order events`() {
        client.activateBeltato(context, "site-100", "2.3")
        // A total of 19.99 is sent as 20.0, the same one-decimal rounding used for cart prices.
        client.trackOrder(Order("A-77", mapOf(shirt to 1), total = 19.99, paymentStatus = PaymentStatus.PAID.paymentStatus))

        // Waits for both the order post and the match request that carries the order events.
        awaitTrue { server.orders.isNotEmpty() && server.shoppers().isNotEmpty() }
        val order = server.orders.single()
        assertEquals("A-77", order.getString("order_id"))
        assertEquals("paid", order.getString("payment_status"))
        assertEquals(20.0, order.getDouble("total"), 0.0)
        assertEquals("SH-1-M", order.getJSONArray("items").getJSONObject(0).getString("sku"))
        assertEquals(listOf("track_order_start", "track_order_end"), shopper().events.map { it.getString("type") })
    }

    @Test
    fun `clearing the shopper id sends an explicit null`() {
        client.activateBeltato(context, "site-100", "2.3")
        client.setShopperId("cust-5")
        awaitTrue { server.shoppers().singleOrNull()?.siteShopperId == "cust-5" }
        client.clearShopperId()
        // The wait is for JSONObject.NULL, not a missing key, so clearing must send the field as
        // an explicit null.
        awaitTrue { shopper().siteShopperId == JSONObject.NULL }
        assertTrue(server.matchRequests.last().isNull("site_shopper_id"))
    }

    @Test
    fun `calls before activation are reported and send nothing`() {
        val errors = mutableListOf<ErrorType>()
        client.subscribeErrorReporting { type, _ -> errors.add(type) }
        // activateBeltato is not called first, so the client reports NOT_ACTIVATED and sends no
        // request.
        client.trackCart(mapOf(shirt to 1))
        awaitTrue { errors.isNotEmpty() }
        assertEquals(listOf(ErrorType.NOT_ACTIVATED), errors)
        assertEquals(0, server.matchRequests.size)
    }

    @Test
    fun `a site the server does not know gets a network error for its requests`() {
        val errors = mutableListOf<ErrorType>()
        client.subscribeErrorReporting { type, _ -> errors.add(type) }
        // The server does not know site-999 and refuses its requests. The client reports NETWORK,
        // and no shopper is stored.
        client.activateBeltato(context, "site-999", "2.3")
        client.trackCart(mapOf(shirt to 1))
        awaitTrue { errors.isNotEmpty() }
        assertEquals(listOf(ErrorType.NETWORK), errors)
        assertTrue(server.shoppers().isEmpty())
    }

    @Test
    fun `errors are logged to the server once the site configuration arrived`() {
        client.activateBeltato(context, "site-100", "2.3")
        // An HTTPLogEndPoint appears only once the site configuration arrives; entries written
        // earlier would not reach the server.
        awaitTrue { Logger.endpoints.any { it is HTTPLogEndPoint } }
        Logger.write("payment sheet failed", Level.ERROR)
        Logger.write("only a warning", Level.WARN)

        awaitTrue { server.logs.isNotEmpty() }
        // Gives a forwarded WARN entry time to arrive so single() would catch it; only the ERROR
        // entry is expected.
        Thread.sleep(200)
        val entry = server.logs.single()
        assertEquals("payment sheet failed", entry.getString("name"))
        assertEquals("ERROR", entry.getString("level"))
        assertEquals("site-100", entry.getString("site_id"))
    }
}
