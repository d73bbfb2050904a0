/*
 * Checks the card promo estimate that SavingsCalculatorDataSourceImpl reads, using the Retrofit
 * that AppContainer builds for the environment setUp configures. That environment points at a
 * local AppStubServer. Each test gets a fresh server. The post helper drives the server's session
 * and bag endpoints directly with OkHttp, so the data source only reads state the test arranged.
 * The main test compares the promo for an empty bag with the promo after two units of an in-stock
 * product are added.
 */
package buy

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.analytics4.EventTracker
import app.analytics4.TrackerRegistry
import app.core.AppLocator
import com.valvirex.bronga.config.AppContainer
import environment.EnvironmentManager
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Failure
import result.Success

// The bag's card promo through the savings calculator data source, as ServiceLocator builds it,
// against the stand-in backend's bag.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavingsCalculatorDataSourceImplTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: AppStubServer
    private val http = OkHttpClient()

    @Before
    fun setUp() {
        // A new server for each test, so sessions and bags never carry over between tests.
        server = AppStubServer().start()
        // The context, event tracker and environment are set before any test calls dataSource().
        // This means the environment named Test already carries this server's base URL when
        // AppContainer's Retrofit is requested.
        AppLocator.setContextRef(app)
        TrackerRegistry.setEventTracker(EventTracker(app))
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Builds a new data source on every call from the app container's Retrofit, so the app's own
     * client setup is on the request path.
     */
    private fun dataSource() = SavingsCalculatorDataSourceImpl(
        AppContainer.getInstance(app).retrofit().create(SavingsCalculatorApi::class.java)
    )

    /**
     * Posts JSON straight to the server and parses the reply as JSON. It adds X-Session-Id only
     * when session is non-null, and a reply with no body throws through !!.
     */
    private fun post(path: String, json: String, session: String? = null): JSONObject {
        val request = Request.Builder().url(server.baseUrl() + path)
            .post(json.toRequestBody("application/json".toMediaType()))
            .apply { session?.let { header("X-Session-Id", it) } }.build()
        return http.newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    @Test
    fun estimateTakesTheCardsPercentOffTheBag() = runBlocking {
        // The session id returned by POST sessions keys the bag, and the same id is handed to the
        // data source as a header map.
        val session = post("sessions", "{}").getString("sessionId")
        val headers = mapOf<String, Any>("X-Session-Id" to session)

        // With nothing in the bag, the before-order total is 0.0 and no savings estimate is given.
        val empty = (dataSource().fetchCardPromo(headers) as Success).value.cardPromo
        assertEquals(0.0, empty.beforeOrderTotal, 0.0)
        assertNull(empty.estimatedSavings)

        val product = server.catalog["products"].asJsonArray[0].asJsonObject
        // Picks the first size whose inventory count is above zero, so the server does not refuse
        // the add for lack of stock.
        val size = product["inventory"].asJsonObject.entrySet().first { it.value.asInt > 0 }.key
        // Two units are added, and the subtotal in the server's reply is the figure the promo is
        // checked against; a 30.0 product gives 60.0.
        val subtotal = post("ux/mobile/v1/bag/items", """{"productId":"${product["id"].asString}","size":"$size","quantity":2}""", session)
            .getDouble("subtotal")

        val promo = (dataSource().fetchCardPromo(headers) as Success).value.cardPromo
        val percent = server.catalog["cardPromo"].asJsonObject["percentOff"].asDouble
        assertFalse(promo.isPreApproved)
        assertEquals(subtotal, promo.beforeOrderTotal, 0.001)
        // Savings are subtotal × percentOff / 100, and the estimated subtotal is what remains. For
        // example, 60.0 at 10 percent off gives 6.0 saved and 54.0 left.
        assertEquals(subtotal * percent / 100, promo.estimatedSavings!!, 0.01)
        assertEquals(subtotal - promo.estimatedSavings!!, promo.estimatedSubTotal!!, 0.01)
    }

    @Test
    fun withoutASessionTheCallFails() = runBlocking {
        // With no X-Session-Id header at all, the call ends as a Failure rather than reading some
        // other bag.
        assertTrue(dataSource().fetchCardPromo(emptyMap()) is Failure)
    }
}
