/*
 * Checks the purchase history list and the order details screens against orders placed over HTTP
 * on AppStubServer. Every test starts with placeOrder. It adds two units of one product to the
 * bag, readies checkout, runs an optional step that changes checkout, then places the order and
 * pulls the order number from the reply. The screens are shown and waited on through the base
 * class, and the assertions read their visible strings. The footer test also sets up the app
 * locator, event tracker and environment, and clears the locator again before it asserts.
 */
package orders

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.analytics4.EventTracker
import app.analytics4.TrackerRegistry
import app.core.AppLocator
import app.readyCheckout
import environment.EnvironmentManager
import com.valvirex.bronga.R
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The order list and an order's details, over the stand-in backend where the shopper placed an order.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseHistoryFragmentTest : PlacedOrderScreens() {
    /**
     * The base class starts a server for each test instance, and this stops it after each test.
     */
    @After
    fun stop() = server.stop()

    /**
     * The checkout step runs after checkout is readied and before the order is placed, so a gift
     * card or shipping change applies to this order.
     */
    private fun placeOrder(checkout: () -> Unit = {}): String {
        post("ux/mobile/v1/bag/items", """{"productId":"1001","size":"S","quantity":2}""")
        readyCheckout(client, server.baseUrl())
        checkout()
        // The order number is matched from the raw JSON reply; if nothing matches, !! throws and
        // the test fails.
        return Regex("\"orderNumber\":\"([^\"]+)\"").find(post("ux/mobile/v2/orders", """{"orderDeviceId":"device-1"}"""))!!.groupValues[1]
    }

    /**
     * Returns the visible strings of this view and all its descendants, in depth-first order.
     */
    private fun View.texts(): List<String> = all().filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun theListShowsAnOrderPlacedOnTheServer() {
        val orderNumber = placeOrder()
        // The list's destination goes on nav's back stack first, so the later click navigates from
        // it as in the app.
        nav.navigate(R.id.purchase_history_dest)
        val root = show(PurchaseHistoryFragment(PurchaseHistoryFragment.factory(retrofit)))
        val list = root.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until the list has laid out more than one child.
        until(root) { list.childCount > 1 }
        val texts = root.texts()
        assertTrue(texts.toString(), "#$orderNumber" in texts)
        assertTrue(texts.toString(), "Order Placed" in texts)
        assertTrue(texts.toString(), "Standard shipping" in texts)
        // The order's number and date line opens its details, as its status rows do.
        (list.all().first { it is TextView && it.text.toString() == "#$orderNumber" }.parent as View).performClick()
        assertEquals(R.id.order_details_dest, nav.currentDestination?.id)
        // The click must pass the order number as orderId, which the details screen reads.
        assertEquals(orderNumber, nav.currentBackStackEntry?.arguments?.getString("orderId"))
    }

    @Test
    fun anOrderShippedExpressAndPaidPartlyByGiftCardShowsItsMethodAndDetailsThatAddUp() {
        val orderNumber = placeOrder {
            post("ux/mobile/v1/checkout/gift-card", """{"cardToken":"tok_gc_3333","pinToken":"tok_pin_3333","lastFourDigits":"3333"}""")
            // This PUT body has no media type, and its response is closed unread.
            client.newCall(Request.Builder().url(server.baseUrl() + "ux/mobile/v1/checkout/shipping-method").put("""{"id":"express"}""".toRequestBody()).build()).execute().close()
        }
        nav.navigate(R.id.purchase_history_dest)
        val root = show(PurchaseHistoryFragment(PurchaseHistoryFragment.factory(retrofit)))
        until(root) { root.findViewById<RecyclerView>(R.id.recyclerView).childCount > 1 }
        assertTrue(root.texts().toString(), "Express shipping" in root.texts())
        // Two shirts at $44.25 and express shipping: the order's total; the $50.00 gift card paid part of it, the card the rest.
        val details = details(orderNumber).texts()
        // Worked: 2 × 44.25 = 88.50, and 88.50 + 15.00 shipping + 0.00 tax − 0.00 savings =
        // 103.50.
        assertTrue(details.toString(), details.containsAll(listOf("Subtotal $88.50", "Savings -$0.00", "Shipping $15.00", "Tax $0.00", "Total $103.50",
            "Gift card ending in 3333")))
    }

    @Test
    fun theDetailsShowTheOrdersLines() {
        val orderNumber = placeOrder()
        val fragment = OrderDetailsFragment(OrderDetailsFragment.factory(retrofit))
        // The arguments are set directly, without the graph, so this checks the fragment on its
        // own.
        fragment.arguments = bundleOf("orderId" to orderNumber, "orderPurchaseType" to "ONLINE")
        val root = show(fragment)
        until(root) { root.texts().size > 3 }
        val texts = root.texts()
        // The expected name comes from the server catalog's entry for product 1001, so the test
        // follows the catalog.
        val name = server.catalog["products"].asJsonArray.map { it.asJsonObject }.first { it["id"].asString == "1001" }["name"].asString
        assertTrue(texts.toString(), name in texts)
        assertTrue(texts.toString(), "Order Placed" in texts)
        // Exactly one line may start with the quantity string formatted for 2, the units that
        // placeOrder added.
        assertEquals(1, texts.count { it.startsWith(fragment.getString(R.string.my_orders_quantity, 2)) })
        assertTrue(texts.toString(), "Size S" in texts) // the stand-in's lines carry no colour: nothing after the size
    }

    @Test
    fun theDetailsFooterGivesTheCustomerServiceNumber() {
        // Global state is set before the fragment is built: the locator gets the context and is
        // cleared, an event tracker is registered, and the environment points at this server.
        AppLocator.setContextRef(app)
        object : AppLocator() {}.clear()
        TrackerRegistry.setEventTracker(EventTracker(app))
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
        val fragment = OrderDetailsFragment(OrderDetailsFragment.factory(retrofit))
        fragment.arguments = bundleOf("orderId" to placeOrder(), "orderPurchaseType" to "ONLINE")
        val root = show(fragment)
        // Every brand's phone in the catalog is a candidate, because the assertion accepts any one
        // of them in the footer.
        val phones = server.catalog["customerService"].asJsonObject["brands"].asJsonObject.entrySet().map { it.value.asJsonObject["phone"].asString }
        val footers = phones.map { fragment.getString(R.string.mobile_my_orders_contact_us_phone, it) }
        until(root) { root.texts().any { it in footers } }
        // The locator is cleared before the assertion, so it is reset even when the assertion
        // fails.
        object : AppLocator() {}.clear()
        assertTrue(root.texts().toString(), root.texts().any { it in footers })
    }
}
