/*
 * Calls ProductDetailService.getProductDetails through Retrofit against a local AppStubServer. It
 * looks a product up by product id and by style id, and checks that an unknown id returns a 404
 * rather than a body. It then inspects the recorded requests to confirm that the header map and
 * the query argument reach the server.
 */
package app.product.remote

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import environment.EnvironmentManager
import network.AppRetrofits
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductDetailServiceTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = AppStubServer().start()
    private val service = AppRetrofits(EnvironmentManager(context).apply { setEnvironment("Test", server.baseUrl()) })
        .retrofit().create(ProductDetailService::class.java)

    @After
    fun tearDown() = server.stop()

    @Test
    fun `a product detail is read by product id or style id, and an unknown id is a 404`() {
        // execute() is synchronous, so all three requests have reached the server, in this order,
        // before any assertion runs.
        val byId = service.getProductDetails("1001", null, emptyMap(), emptyMap()).execute()
        // The "true" argument and the header map are checked below as the ignoreInventory query
        // parameter and the X-BrandMarket header.
        val byStyle = service.getProductDetails("S1001", "true", mapOf("X-BrandMarket" to "GP-US"), mapOf("locale" to "en_US")).execute()
        val unknown = service.getProductDetails("nope", null, emptyMap(), emptyMap()).execute()

        val product = byId.body()!!
        assertEquals("1001", product.id)
        assertEquals("S1001", product.styleId)
        assertEquals("Linen Button Shirt", product.name)
        assertEquals(product.id, byStyle.body()!!.id)
        assertFalse(unknown.isSuccessful)
        assertEquals(404, unknown.code())
        // takeRequest returns requests in arrival order, so the second one taken is the byStyle
        // request.
        val request = server.run { takeRequest(); takeRequest() }
        assertEquals("GP-US", request.getHeader("X-BrandMarket"))
        assertEquals("true", request.requestUrl!!.queryParameter("ignoreInventory"))
    }
}
