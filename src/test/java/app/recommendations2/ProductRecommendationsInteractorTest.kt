/*
 * Wires ProductRecommendationsInteractor over ProductRecommendationsRepositoryImpl. The repository
 * joins the external ProductRecommendationsApi, the internal recommendations data source and the
 * shared data mapper, and runs against a local AppStubServer. setUp stores the context, the event
 * tracker and the server's environment before any AppContainer is built, so both Retrofit clients
 * it hands out point at the local server. One test checks the external engine's product schemes.
 * The other switches to the internal engine and inspects the query it sent.
 */
package app.recommendations2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.purchase.RecommendationApi
import app.analytics4.EventTracker
import app.analytics4.TrackerRegistry
import app.AppStubServer
import app.core.AppDependencies
import app.core.AppLocator
import app.core.MapperLocator
import app.product.remote.RecommendationService
import com.valvirex.bronga.config.AppContainer
import domain.UniqueIdentifierProvider
import environment.EnvironmentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import recommendations.InternalRecommendationsDataSourceImpl
import result.Success

// A product page's recommendations through the interactor, repository and both engines' data
// sources as RepositoryRegistry joins them, against the stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductRecommendationsInteractorTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: AppStubServer

    @Before
    fun setUp() {
        server = AppStubServer().start()
        AppLocator.setContextRef(app)
        TrackerRegistry.setEventTracker(EventTracker(app))
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
    }

    @After
    fun tearDown() = server.stop()

    private fun interactor(): ProductRecommendationsInteractor {
        // The session must be started before either data source uses the manager.
        val sessions = AppDependencies.provideSessionServiceManager()
        runBlocking { sessions.startSession().first() }
        val container = AppContainer.getInstance(app)
        val device = object : UniqueIdentifierProvider { override fun getUniqueIdentifier() = "device-1" }
        // Both sources share one session manager, and both Retrofit clients come from the same
        // container.
        val repository = ProductRecommendationsRepositoryImpl(
            ProductRecommendationsApi(container.recommendationRetrofit().create(RecommendationService::class.java), sessions, device, "br"),
            InternalRecommendationsDataSourceImpl(container.retrofit().create(RecommendationApi::class.java), sessions),
            MapperLocator.productRecommendationsDataMapper
        )
        return ProductRecommendationsInteractor("br", repository)
    }

    @Test
    fun productPageGetsBothBrandSchemesForTheBaseStyle() = runBlocking {
        // The requested id "1001-02" carries a suffix. The results must still leave out product
        // 1001 and fill both product schemes on page APPEMPTYCART.
        val result = interactor().getProductRecommendations("1001-02", "c-1").first()

        val resonance = (result as Success).value.resonance
        assertEquals(listOf("brproduct1_rr", "brproduct2_rr"), resonance.schemes.map { it.id })
        assertEquals("APPEMPTYCART", resonance.pageid)
        assertFalse(resonance.schemes.flatMap { it.items }.any { it.id == "1001" })
        assertTrue(resonance.schemes.all { it.items.isNotEmpty() })
    }

    @Test
    fun internalEngineIsAskedForTheProductContextOfTheItem() = runBlocking {
        // With the internal engine enabled, a single scheme comes back, and it must not be empty.
        val result = interactor().getProductRecommendations("1001", "c-1", isInternalRecommendationEnabled = true).first()

        assertTrue((result as Success).value.resonance.schemes.single().items.isNotEmpty())
        // Drains every request the server recorded, including the session call, and keeps the one
        // to product_recommendations/v1. single() also fails if that path was hit more than once.
        val url = List(server.requestCount()) { server.takeRequest() }.single { it.path!!.contains("product_recommendations/v1") }.requestUrl!!
        // The internal request must carry context "product", the customer id, the brand code given
        // to the API, and the product id.
        assertEquals(listOf("product", "c-1", "br", "1001"), listOf("context", "customer_id", "product_brand_code", "product_id").map { url.queryParameter(it) })
    }
}
