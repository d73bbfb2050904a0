/*
 * Drives three cart data sources over one Retrofit against a local AppStubServer. They all share
 * one session header, so an add, a quantity change and a read all act on the same bag.
 */
package cartapi

import app.AppStubServer
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.Success
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CartDataSourcesTest {

    private val server = AppStubServer().start()
    private val retrofit = Retrofit.Builder().baseUrl(server.baseUrl())
        .addConverterFactory(GsonConverterFactory.create()).build()
    private val addToCart = AddToCartDataSourceImpl(retrofit.create(AddToCartApi::class.java))
    private val updateItem = UpdateCartItemDataSourceImpl(retrofit.create(UpdateCartItemApi::class.java))
    private val getCart = GetCartDataSourceImpl(retrofit.create(GetCartApi::class.java))
    /**
     * Initialised after server and retrofit, because newSession reads the server's base URL;
     * moving this property above them would break construction.
     */
    private val headers = mapOf("X-Session-Id" to newSession())

    @After
    fun tearDown() = server.stop()

    /**
     * Posts an empty JSON object to sessions and returns the sessionId field. The response is
     * closed by use.
     */
    private fun newSession(): String {
        val request = Request.Builder().url(server.baseUrl() + "sessions").post("{}".toRequestBody()).build()
        OkHttpClient().newCall(request).execute().use {
            return JsonParser.parseString(it.body!!.string()).asJsonObject["sessionId"].asString
        }
    }

    @Test
    fun quantityChangeIsPricedAndZeroRemovesTheLine() {
        addToCart.addToCart("1001", "S", 1, headers)

        val updated = (updateItem.updateQuantity("1001", 3, headers) as Success).value
        assertEquals(3, updated.items.single().quantity)
        // The subtotal is the line price times the new quantity; for example, 20.0 at quantity 3
        // gives 60.0.
        assertEquals(updated.items.single().price * 3, updated.subtotal, 0.001)

        // Quantity 0 removes the line rather than keeping it at zero, and a separate getCart
        // confirms the server's bag is empty too.
        val emptied = (updateItem.updateQuantity("1001", 0, headers) as Success).value
        assertTrue(emptied.items.isEmpty())
        assertTrue((getCart.getCart(headers) as Success).value.items.isEmpty())
    }
}
