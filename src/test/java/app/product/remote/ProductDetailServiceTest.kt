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
        val byId = service.getProductDetails("1001", null, emptyMap(), emptyMap()).execute()
        val byStyle = service.getProductDetails("S1001", "true", mapOf("X-BrandMarket" to "GP-US"), mapOf("locale" to "en_US")).execute()
        val unknown = service.getProductDetails("nope", null, emptyMap(), emptyMap()).execute()

        val product = byId.body()!!
        assertEquals("1001", product.id)
        assertEquals("S1001", product.styleId)
        assertEquals("Linen Button Shirt", product.name)
        assertEquals(product.id, byStyle.body()!!.id)
        assertFalse(unknown.isSuccessful)
        assertEquals(404, unknown.code())
        val request = server.run { takeRequest(); takeRequest() }
        assertEquals("GP-US", request.getHeader("X-BrandMarket"))
        assertEquals("true", request.requestUrl!!.queryParameter("ignoreInventory"))
    }

    @Test
    fun `the catalog aggregation answers styles with a sku per size and the look-up reads product_ids`() {
        val capi = service.getProductDetailsFromCapiService("style", "1001", mapOf("brand" to "GP", "market" to "US")).execute().body()!!
        val lookUp = service.getProductStyleIdFromCapiLookUpService(mapOf("market" to "US", "product_ids" to "1001,nope,2001")).execute().body()!!

        val style = capi.styles.single()
        assertEquals("S1001", style.styleNumber)
        assertEquals(44.25, style.price!!.minEffectivePrice!!, 0.001)
        val choice = style.variants.single().customerChoices.first()
        assertEquals(listOf("XS", "S", "M", "L"), choice.skus.map { it.sizeDimension1 })
        assertEquals("OUT_OF_STOCK", choice.skus.first { it.sizeDimension1 == "M" }.inventoryStatus.status)
        assertEquals(59.0, choice.skus.first().price.regularPrice!!, 0.001)
        assertEquals(setOf("1001", "2001"), lookUp.data.keys)
        assertEquals("S2001", lookUp.data["2001"]!!.info!!.legacyStyleId)
    }
}
