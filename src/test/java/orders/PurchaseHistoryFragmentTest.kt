package orders

import app.clientToken
import app.bearerClient
import app.bearerRetrofit
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.analytics4.EventTracker
import app.analytics4.TrackerRegistry
import app.core.AppLocator
import environment.EnvironmentManager
import com.valvirex.bronga.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The order list and an order's details, over the stand-in backend where the shopper placed an order.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseHistoryFragmentTest {
    private val server = AppStubServer().start()
    private val token: String = server.clientToken()
    private val client = bearerClient(token)
    private val retrofit = server.bearerRetrofit(token)

    @After
    fun stop() = server.stop()

    private fun placeOrder(): String {
        fun post(path: String, json: String) = client.newCall(Request.Builder().url(server.baseUrl() + path)
            .post(json.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }
        post("ux/mobile/v1/bag/items", """{"productId":"1001","size":"S","quantity":2}""")
        app.readyCheckout(client, server.baseUrl())
        return Regex("\"orderNumber\":\"([^\"]+)\"").find(post("ux/mobile/v2/orders", """{"orderDeviceId":"device-1"}"""))!!.groupValues[1]
    }

    private fun show(fragment: Fragment): View {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    /** Runs the main looper until [done] holds (the calls run on the IO dispatcher). */
    private fun until(view: View, done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            (view as? ViewGroup)?.let { lay(it) }
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun lay(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, 4000)
    }

    private fun View.texts(): List<String> = allViews().filterIsInstance<TextView>().map { it.text.toString() }

    private fun View.allViews(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())

    @Test
    fun theListShowsAnOrderPlacedOnTheServer() {
        val orderNumber = placeOrder()
        val root = show(PurchaseHistoryFragment(PurchaseHistoryFragment.factory(retrofit)))
        val list = root.findViewById<RecyclerView>(R.id.recyclerView)
        until(root) { list.childCount > 1 }
        val texts = root.texts()
        assertTrue(texts.toString(), "#$orderNumber" in texts)
        assertTrue(texts.toString(), "Order Placed" in texts)
        assertTrue(texts.toString(), "Standard shipping" in texts)
    }

    @Test
    fun theDetailsShowTheOrdersLines() {
        val orderNumber = placeOrder()
        val fragment = OrderDetailsFragment(OrderDetailsFragment.factory(retrofit))
        fragment.arguments = bundleOf("orderId" to orderNumber, "orderPurchaseType" to "ONLINE")
        val root = show(fragment)
        until(root) { root.texts().size > 3 }
        val texts = root.texts()
        val name = server.catalog["products"].asJsonArray.map { it.asJsonObject }.first { it["id"].asString == "1001" }["name"].asString
        assertTrue(texts.toString(), name in texts)
        assertTrue(texts.toString(), "Order Placed" in texts)
        assertEquals(1, texts.count { it.startsWith(fragment.getString(R.string.my_orders_quantity, 2)) })
        assertTrue(texts.toString(), "Size S" in texts) // the stand-in's lines carry no colour: nothing after the size
    }

    @Test
    fun theDetailsFooterGivesTheCustomerServiceNumber() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppLocator.setContextRef(app)
        object : AppLocator() {}.clear()
        TrackerRegistry.setEventTracker(EventTracker(app))
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
        val fragment = OrderDetailsFragment(OrderDetailsFragment.factory(retrofit))
        fragment.arguments = bundleOf("orderId" to placeOrder(), "orderPurchaseType" to "ONLINE")
        val root = show(fragment)
        val phones = server.catalog["customerService"].asJsonObject["brands"].asJsonObject.entrySet().map { it.value.asJsonObject["phone"].asString }
        val footers = phones.map { fragment.getString(R.string.mobile_my_orders_contact_us_phone, it) }
        until(root) { root.texts().any { it in footers } }
        object : AppLocator() {}.clear()
        assertTrue(root.texts().toString(), root.texts().any { it in footers })
    }
}
