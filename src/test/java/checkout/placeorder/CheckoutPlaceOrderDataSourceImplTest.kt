/*
 * Places orders through CheckoutPlaceOrderDataSourceImpl, whose OkHttp client adds the session
 * header to every request through an interceptor. The session is created lazily on first use, by a
 * separate plain client. The test steps the bag from empty, to filled, to checkout-ready, and
 * checks the 422 refusals and the order statuses along the way.
 */
package checkout.placeorder

import app.AppStubServer
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Failure
import result.Success
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** An order is placed from the session's bag; a synthetic order is answered but leaves the bag as it is. */
class CheckoutPlaceOrderDataSourceImplTest {
    private val server = AppStubServer().start()
    /**
     * Created with a plain OkHttpClient, because the intercepting client reads sessionId for every
     * request and would need the session in order to create it.
     */
    private val sessionId: String by lazy {
        JsonParser.parseString(post("sessions", "{}", OkHttpClient())).asJsonObject["sessionId"].asString
    }
    private val client = OkHttpClient.Builder()
        .addInterceptor { it.proceed(it.request().newBuilder().header("X-Session-Id", sessionId).build()) }.build()
    private val dataSource = CheckoutPlaceOrderDataSourceImpl(
        Retrofit.Builder().baseUrl(server.baseUrl()).client(client).addConverterFactory(GsonConverterFactory.create()).build()
            .create(CheckoutPlaceOrderService::class.java)
    )

    /**
     * Defaults to the intercepting client, so bag calls carry the session header.
     */
    private fun post(path: String, json: String, via: OkHttpClient = client) = via.newCall(
        Request.Builder().url(server.baseUrl() + path).post(json.toRequestBody()).build()
    ).execute().body!!.string()

    @After
    fun tearDown() = server.stop()

    @Test
    fun bagIsOrderedOnceAndSyntheticOrdersLeaveItAlone() {
        // An empty bag is refused with code 422.
        assertEquals(422, (dataSource.placeOrder("123", "device-1", null, false) as Failure).error.code)
        post("ux/mobile/v1/bag/items", """{"productId":"1002","size":"L","quantity":2}""")
        // A filled bag is still refused until app.readyCheckout has prepared the checkout.
        assertEquals(422, (dataSource.placeOrder("123", "device-1", null, false) as Failure).error.code)
        app.readyCheckout(client, server.baseUrl())

        // The last argument true asks for a synthetic order, which is answered as SYNTHETIC. The
        // bag is left intact, so the real order that follows can still be placed.
        val synthetic = (dataSource.placeOrder("123", "device-1", "live", true) as Success).value
        assertEquals("SYNTHETIC", synthetic.status)
        val placed = (dataSource.placeOrder("123", "device-1", "live", false) as Success).value
        assertEquals("PLACED", placed.status)
        // The server recorded exactly one order, the real one, so the synthetic order was not
        // stored.
        assertEquals(placed.orderNumber, server.orders().single()["orderNumber"].asString)
        // Once the real order is placed the bag is used up, so a further attempt is refused again.
        assertEquals(422, (dataSource.placeOrder("123", "device-1", null, false) as Failure).error.code)
    }
}
