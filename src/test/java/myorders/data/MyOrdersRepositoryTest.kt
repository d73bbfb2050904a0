/*
 * Runs the orders flow end to end against an AppStubServer. Fields initialise in declaration
 * order: the server starts, a token is fetched through a plain client, and a client adding that
 * bearer token backs Retrofit's MyOrdersApi. The repository is built over the remote source and
 * two mappers and wrapped by MyOrdersInteractor. The first test places an order through the bag
 * and checkout endpoints, then reads, cancels and re-cancels it through the interactor's flows.
 * The last test runs the details mapper alone, with no network.
 */
package myorders.data

import app.AppStubServer
import app.home.myorders2.MyOrdersInteractor
import com.valvirex.bronga.data.home.profile.account.myorders.model.MyOrderDetailsResponse
import com.valvirex.bronga.data.home.profile.account.myorders.model.OrderItemResponse
import com.valvirex.bronga.domain.home.profile.account.myorders.model.ItemCancelBody
import com.valvirex.bronga.domain.home.profile.account.myorders.model.ItemCancellation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import myorders.data.mapper.MyOrderDetailsDataMapper
import myorders.data.mapper.MyOrderTrackingDataMapper
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.ApiError
import result.Failure
import result.Success
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class MyOrdersRepositoryTest {
    private val server = AppStubServer().start()
    private val plain = OkHttpClient()
    /**
     * Fetched eagerly with a client-credentials form POST, and the regex pulls out the
     * access_token value. If there is no body or no match, !! throws and construction fails.
     */
    private val token: String = plain.newCall(Request.Builder().url(server.baseUrl() + "token")
        .post(FormBody.Builder().add("grant_type", "client_credentials").build()).build()).execute()
        .use { Regex("\"access_token\":\"([^\"]+)\"").find(it.body!!.string())!!.groupValues[1] }
    /**
     * Adds the bearer header to every request, including those made by send.
     */
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }.build()
    private val api = Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
        .addConverterFactory(GsonConverterFactory.create()).build().create(MyOrdersApi::class.java)
    private val repository = MyOrdersRepository(MyOrdersRemoteDataSource(api), MyOrderDetailsDataMapper(), MyOrderTrackingDataMapper())
    private val orders = MyOrdersInteractor(repository)

    @After
    fun stop() = server.stop()

    /**
     * POSTs JSON and returns only the HTTP status. use closes the response.
     */
    private fun send(path: String, json: String) = client.newCall(Request.Builder().url(server.baseUrl() + path)
        .post(json.toRequestBody("application/json".toMediaType())).build()).execute().use { it.code }

    @Test
    fun anOrderPlacedFromTheBagShowsInTheListAndItsDetails() = runBlocking {
        // Puts two of product 1001 size S in the bag, readies checkout, then creates the order.
        assertEquals(200, send("ux/mobile/v1/bag/items", """{"productId":"1001","size":"S","quantity":2}"""))
        app.readyCheckout(client, server.baseUrl())
        assertEquals(201, send("ux/mobile/v2/orders", """{"orderDeviceId":"device-1"}"""))

        // first() takes the flow's first emission. The Success cast fails the test if it is a
        // Failure.
        val list = (orders.getOrders(false, true, 1, 10).first() as Success).value
        assertEquals(1, list.size)
        val placed = list[0]
        assertEquals("PLACED", placed.status)
        assertEquals(2, placed.groupedStatuses[0].products[0].quantity)
        assertTrue(!placed.isStoreOrder())

        val details = (orders.getOrderDetails(placed.id, placed.orderPurchaseType).first() as Success).value
        assertEquals(placed.id, details.id)
        // The subtotal must equal the sum of the line totals to within 0.001.
        assertEquals(details.subTotal, details.orderItems!!.sumOf { it.totalPrice }, 0.001)

        // Cancelling every line cancels the order; a second cancellation is refused.
        assertTrue(orders.cancelItems(placed.id, details.etag!!, ItemCancelBody(listOf(ItemCancellation("1001", 2)))).first() is Success)
        // The order is still found with a null purchase type.
        assertEquals("CANCELLED", (orders.getOrderDetails(placed.id, null).first() as Success).value.status)
        val again = orders.cancelItems(placed.id, "", ItemCancelBody(listOf(ItemCancellation("1001", 2)))).first()
        // The refusal comes back as a Failure wrapping an ApiError with status 409.
        assertEquals(409, ((again as Failure).error as ApiError).statusCode)
    }

    @Test
    fun anUnknownOrderIsNotFound() = runBlocking {
        // An unknown order id comes back as a Failure with NotFound.
        val result = orders.getOrderDetails("O-none", null).first()
        assertTrue((result as Failure).error is ApiError.NotFound)
    }

    @Test
    fun detailsMapperSumsLinesWhenTheAnswerHasNoSummaryAndDropsLinesWithoutAProduct() {
        // There are no summary fields. The line with a blank productId is dropped, so its 5.0
        // never counts. The subtotal is 2 × 10.0 = 20.0, the total equals it, and the line takes
        // the order's PLACED status.
        val details = MyOrderDetailsDataMapper().map(MyOrderDetailsResponse(orderNumber = "O1", status = "PLACED",
            items = listOf(OrderItemResponse(productId = "1", quantity = 2, price = 10.0), OrderItemResponse(productId = " ", price = 5.0))))
        assertEquals(1, details.orderItems!!.size)
        assertEquals(20.0, details.subTotal, 0.001)
        assertEquals(20.0, details.total, 0.001)
        assertEquals("PLACED", details.orderItems!![0].status)
    }
}
